/*
 * Spigot plugin entry point that wires the /head command and holds the shared message settings.
 * The prefix, language key, no-permission text and reload message are stored here through setters,
 * and HeadCommand reads them on every command or tab completion. onEnable builds the ConfigManager
 * first and then registers the command handlers.
 */
package de.melriro.heads;

import de.melriro.heads.commands.HeadCommand;
import de.melriro.heads.utils.ConfigManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Heads extends JavaPlugin {

	/**
	 * Exposes this plugin instance as a public field; getMain returns it.
	 */
	public Heads heads = this;
	private ConfigManager configManager;
	
	private String reloadConfig;
	private String prefix;
	private String nopermission;
	private String lang;
	
	public Heads getMain() {
		return heads;
	}

	@Override
	public void onEnable() {
		// Created before the command is registered, so a ConfigManager exists before any /head
		// call can reach it.
		setConfigManager(new ConfigManager(this));
		
		// Executor and tab completer are two separate HeadCommand objects that share only this
		// plugin instance.
		getCommand("head").setExecutor(new HeadCommand(this));
		getCommand("head").setTabCompleter(new HeadCommand(this));
		
		super.onEnable();
	}

	@Override
	public void onDisable() {
		super.onDisable();
	}

	public String getNoPermission() {
		return nopermission;
	}

	public void setNoPermission(String nopermission) {
		this.nopermission = nopermission;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getReloadConfig() {
		return reloadConfig;
	}

	public void setReloadConfig(String reloadConfig) {
		this.reloadConfig = reloadConfig;
	}

	public ConfigManager getConfigManager() {
		return configManager;
	}

	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}
	
}
