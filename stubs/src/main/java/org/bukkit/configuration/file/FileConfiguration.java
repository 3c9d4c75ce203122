// Bukkit stand-in (README). YAML read into dotted paths, falling back to the defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.*;

/**
 * Concrete here; Bukkit's FileConfiguration is abstract.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(String yaml, InputStream defaults) {
		flatten("", new Yaml().load(yaml), values);
		flatten("", new Yaml().load(defaults), this.defaults);
	}

	private static void flatten(String path, Object node, Map<String, Object> into) {
		if (node instanceof Map<?, ?> map) map.forEach((key, value) -> flatten(path + key + ".", value, into));
		else if (node != null) into.put(path.substring(0, path.length() - 1), node);
	}

	public FileConfiguration options() { return this; }

	/** With true, saveToString writes the default keys that the values lack. */
	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

	public Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

	public String getString(String path) { return Objects.toString(get(path), null); }

	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	/**
	 * A null value is stored rather than the key being removed as Bukkit does, so get then returns
	 * null instead of the default.
	 */
	public void set(String path, Object value) { values.put(path, value); }

	@SuppressWarnings("unchecked")
	public String saveToString() {
		if (copyDefaults) defaults.forEach(values::putIfAbsent);
		Map<String, Object> tree = new LinkedHashMap<>();
		values.forEach((path, value) -> {
			String[] keys = path.split("\\.");
			Map<String, Object> map = tree;
			for (int i = 0; i < keys.length - 1; i++)
				map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			map.put(keys[keys.length - 1], value);
		});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(tree);
	}
}
