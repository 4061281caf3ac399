// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration: top-level keys of a
// UTF-8 YAML file, read and written by SnakeYAML; leading comment lines are its header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration implements Configuration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			List<String> header = new ArrayList<>();
			for (String line : text.split("\r?\n")) {
				if (!line.startsWith("#")) break;
				header.add(line.replaceFirst("^# ?", ""));
			}
			if (!header.isEmpty()) config.options.header(String.join("\n", header));
			Map<String, Object> values = new Yaml().load(text);
			if (values != null) config.values.putAll(values);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	public void save(File file) throws IOException {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n")) text.append("# ").append(line).append('\n');
			text.append('\n');
		}
		text.append(new Yaml(dumper).dump(values));
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	public YamlConfigurationOptions options() {
		return options;
	}

	/**
	 * A dotted key is a single key here, while Bukkit reads "a.b" as key b inside section a, for
	 * contains, set and getString alike.
	 */
	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
