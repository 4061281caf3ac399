/*
 * Stand-in for a Spigot/Bukkit server, the host that loads a plug-in; not a game server. Started as
 * "java -jar <this jar> <plug-in jar or classes folder>", it reads plugin.yml, enables the plug-in
 * with the data folder plugins/<name>/ and then takes lines from standard input:
 *   join <player> [permission ...]       the player comes online with exactly these permissions
 *   cmd <console|player> <command line>  a command typed at the console or by that player
 *   tab <console|player> <command line>  the completions of the last word of a partial command
 *   inv <player>                         the player's inventory
 *   stop                                 disables the plug-in and ends
 */
package org.bukkit.plugin.java;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private final PrintStream out;
	private final JavaPlugin plugin;
	private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	private class OnlinePlayer implements Player {

		final String name;
		final List<String> permissions;
		final List<ItemStack> items = new ArrayList<>();

		OnlinePlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public PlayerInventory getInventory() {
			return stacks -> {
				items.addAll(Arrays.asList(stacks));
				return new HashMap<>();
			};
		}
	}

	/** Loads the plug-in from its jar or classes folder, with its data folder under root, and enables it. */
	public StandInServer(File source, File root, PrintStream out) throws Exception {
		this.out = out;
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() });
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(root, "plugins/" + description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand((String) name));
		}
		plugin.onEnable();
		out.println("[server] enabled " + description.get("name") + " " + description.get("version"));
	}

	/** Carries out one console line; false once the server has stopped. */
	public boolean handle(String line) throws Exception {
		String[] words = line.split(" ", 3);
		if (words[0].equals("stop")) {
			plugin.onDisable();
			out.println("[server] stopped");
			return false;
		} else if (words[0].equals("join")) {
			List<String> permissions = Arrays.asList(line.split(" "));
			players.put(words[1], new OnlinePlayer(words[1], permissions.subList(2, permissions.size())));
		} else if (words[0].equals("inv")) {
			for (ItemStack item : players.get(words[1]).items) {
				SkullMeta meta = (SkullMeta) item.getItemMeta();
				Field field = meta.getClass().getDeclaredField("profile");
				field.setAccessible(true);
				String text = item.getType() + " x" + item.getAmount() + " damage " + item.getDurability()
						+ " name " + meta.getDisplayName() + " owner " + meta.getOwner();
				for (Property textures : ((GameProfile) field.get(meta)).getProperties().get("textures")) {
					text += " textures " + textures.getValue();
				}
				out.println("[" + words[1] + "'s inventory] " + text);
			}
		} else if (words[0].equals("cmd") || words[0].equals("tab")) {
			CommandSender sender = words[1].equals("console") ? console : players.get(words[1]);
			String[] typed = words[2].replaceFirst("^/", "").split(" ", words[0].equals("cmd") ? 0 : -1);
			String[] args = Arrays.copyOfRange(typed, 1, typed.length);
			PluginCommand command = plugin.getCommand(typed[0].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command");
			} else if (words[0].equals("cmd")) {
				// As Bukkit does when the executor returns false: the command's usage, by default /<name>
				if (!command.getExecutor().onCommand(sender, command, typed[0], args)) sender.sendMessage("/" + command.getName());
			} else {
				List<String> completions = command.getTabCompleter().onTabComplete(sender, command, typed[0], args);
				if (completions == null) {
					// As Bukkit does: the names of online players that start with the last word
					completions = new ArrayList<>();
					String last = typed[typed.length - 1];
					for (String name : players.keySet()) {
						if (name.regionMatches(true, 0, last, 0, last.length())) completions.add(name);
					}
					out.println("[" + words[1] + "'s completions, player names] " + completions);
				} else {
					out.println("[" + words[1] + "'s completions] " + completions);
				}
			}
		} else {
			out.println("join <player> [permission ...] | cmd|tab <console|player> <command line> | inv <player> | stop");
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File(args[0]), new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		while (true) {
			String line = in.readLine();
			try {
				if (!server.handle(line == null ? "stop" : line)) return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
