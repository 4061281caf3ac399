// Stand-in for Bukkit's org.bukkit.command.PluginCommand: a command named in plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {

	/**
	 * This starts as null, whereas Bukkit's executor starts as the owning plug-in.
	 */
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
