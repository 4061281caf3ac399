// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	String header;

	/** Lines of text written as "# " comments at the top of the file. */
	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
