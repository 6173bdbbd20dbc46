// Stand-in for the Bukkit API, which no registry here serves: values under dotted paths, kept in
// nested sections and read from and written to a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	/** The value in the file, without defaults; null when absent. */
	private Object find(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = find(path);
		if(value == null) {
			value = defaults.get(path);
		}
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		Object value = find(path);
		return value instanceof Boolean ? (Boolean) value : Boolean.TRUE.equals(defaults.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = find(path);
		if(value instanceof List) {
			for(Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Reads the file; a missing or empty one leaves no values. */
	public void load(File file) {
		if(!file.exists()) {
			return;
		}
		try(Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> data = new Yaml().load(reader);
			root = data == null ? new LinkedHashMap<String, Object>() : data;
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the values, and with copyDefaults every default that the file lacks. */
	public void save(File file) {
		if(options.copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet()) {
				if(find(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(dumper).dump(root, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
