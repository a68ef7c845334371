// Stand-in for Bukkit's FileConfiguration over SnakeYAML; a missing file reads as empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
	public void save(File file) throws IOException {
		// Parent folders are not created, unlike Bukkit's save.
		Files.write(file.toPath(), new Yaml().dump(map).getBytes("UTF-8"));
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.map.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		} catch (Exception e) {
			// empty
		}
		return config;
	}
}
