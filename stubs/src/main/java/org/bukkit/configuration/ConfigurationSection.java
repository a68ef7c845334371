// Stand-in for Bukkit's ConfigurationSection: dotted paths over nested maps.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ConfigurationSection {
	protected Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map) value).get(key) : null;
		}
		return value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		// Non-string values throw here, while Bukkit returns their toString.
		return (String) get(path);
	}

	public double getDouble(String path) {
		// A missing path throws here, while Bukkit returns 0.
		return ((Number) get(path)).doubleValue();
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		section.map = (Map) get(path);
		return section.map == null ? null : section;
	}

	public Set<String> getKeys(boolean deep) {
		// deep is ignored; Bukkit also lists nested paths when it is true.
		return map.keySet();
	}

	public Map<String, Object> getValues(boolean deep) {
		return map;
	}
}
