/*
 * Keeps one shared instance holding the plugin, its config and a data.yml file in the plugin's
 * data folder. setup must run before getConfig, getData or saveData, since until then their fields
 * are null.
 */
package me.bratevex.bosswarp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SettingsManager {

	static SettingsManager instance = new SettingsManager();

	public static SettingsManager getInstance() {
		return instance;
	}

	JavaPlugin plugin;
	FileConfiguration data;
	File dfile;

	public void setup(JavaPlugin p) {
		plugin = p;
		p.saveDefaultConfig();
		dfile = new File(p.getDataFolder(), "data.yml");
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getConfig() {
		return plugin.getConfig();
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			// A failed save is only printed, so callers cannot tell that the data was not written.
			e.printStackTrace();
		}
	}
}
