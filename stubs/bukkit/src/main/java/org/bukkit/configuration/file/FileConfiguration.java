// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> values = new LinkedHashMap<>(), defaults;
	String header = "";
	boolean copyDefaults;

	public FileConfiguration(File file, URL defaultsUrl) throws IOException {
		this.file = file;
		defaults = load(defaultsUrl.openStream());
		if (file.exists()) {
			values.putAll(load(Files.newInputStream(file.toPath())));
		}
	}

	static Map<String, Object> load(InputStream in) throws IOException {
		try (InputStream yml = in) {
			return new Yaml().load(yml);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	Object get(String key) {
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	/**
	 * Saves to the file given at construction. Bukkit's FileConfiguration has no such
	 * argument-free save and takes the target in save(File).
	 */
	public void save() throws IOException {
		Map<String, Object> out = new LinkedHashMap<>(values);
		if (copyDefaults) {
			defaults.forEach(out::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath())) {
			w.write("# " + header.replace("\n", "\n# ") + "\n");
			new Yaml(options).dump(out, w);
		}
	}
}
