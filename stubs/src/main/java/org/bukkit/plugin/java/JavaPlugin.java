// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin; StandInServer fills in its fields.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	File dataFolder;
	final Map<String, PluginCommand> commands = new HashMap<>();

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Unlike Bukkit, this stub neither lowercases the name nor matches aliases.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
