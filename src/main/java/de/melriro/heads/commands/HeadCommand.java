/*
 * Handles the /head command and its tab completion for players. The first argument selects usage,
 * help, texture instructions, a config reload, or giving a head built by SkullBuilds (from a
 * player name) or ItemSkulls (from a texture string). Every message is chosen by comparing the
 * plugin's language key with "de_lang" or "en_lang", so any other key sends nothing for those
 * branches. Permissions are checked in two stages, reload first and then head.
 */
package de.melriro.heads.commands;

import de.melriro.heads.Heads;
import de.melriro.heads.utils.ItemSkulls;
import de.melriro.heads.utils.SkullBuilds;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class HeadCommand implements CommandExecutor, TabCompleter {

	Heads heads;

	public HeadCommand(Heads heads) {
		this.heads = heads;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The executor answers only to the command named "head", matched case-insensitively.
		if (cmd.getName().equalsIgnoreCase("head")) {
			// Console and other non-player senders get a message in the configured language and
			// the command ends here as handled.
			if (!(sender instanceof Player)) {
				if (heads.getLang().equalsIgnoreCase("de_lang")) {
					sender.sendMessage(heads.getPrefix() + "§cDu bist kein Spieler");
				} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
					sender.sendMessage(heads.getPrefix() + "§cYou are not a Player");
				}
				return true;
			}
			Player p = (Player) sender;
			// Reload permission is checked first: a holder with no arguments gets usage here, and
			// "reload" is handled here. Any other subcommand falls through to the head-permission
			// block below.
			if (p.hasPermission("spigot.Heads.reload")) {
				if (args.length == 0) {
					if (heads.getLang().equalsIgnoreCase("de_lang")) {
						p.sendMessage(heads.getPrefix() + "§cNutze: /head <player|texture|texturehelp|reload|help>");
					} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
						p.sendMessage(heads.getPrefix() + "§cUse: /head <player|texture|texturehelp|reload|help>");
					}
					return true;
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (heads.getLang().equalsIgnoreCase("de_lang")) {
						p.sendMessage(heads.getPrefix() + "§aDie §7config.yml §awurde neugeladen!");
					} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
						p.sendMessage(heads.getPrefix() + "§aThe §7config.yml §awas reloaded!");
					}
					heads.getConfigManager().loadConfig();
					heads.getConfigManager().reloadConfig();
					return true;
				}
			}
			// Every subcommand except reload is gated by the head permission. A player who has
			// head but not reload permission and types "/head reload" reaches the final else and
			// sees the usage line, not the no-permission text.
			if (p.hasPermission("spigot.Heads.head")) {
				// Reached with no arguments only by players without reload permission, since
				// holders of it already returned at the first usage check.
				if (args.length == 0) {
					if (heads.getLang().equalsIgnoreCase("de_lang")) {
						p.sendMessage(heads.getPrefix() + "§cNutze: /head <player|texture|texturehelp|reload|help>");
					} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
						p.sendMessage(heads.getPrefix() + "§cUse: /head <player|texture|texturehelp|reload|help>");
					}
					return true;
				} else if (args[0].equalsIgnoreCase("help")) {
					if (heads.getLang().equalsIgnoreCase("de_lang")) {
						p.sendMessage("");
						p.sendMessage("§8-------- " + heads.getPrefix() + "§8--------");
						p.sendMessage(" §8» §7/head player <name> §8- §9Gibt den angegebenen Spieler Kopf");
						p.sendMessage(" §8» §7/head texture <texture> §8- §9Gibt einen Spieler Kopf mit der angegebenen Textur");
						p.sendMessage(" §8» §7/head texturehelp §8- §9Zeigt eine Hilfe zu den Command /head texture <texture>");
						p.sendMessage(" §8» §7/head reload §8- §9Lädt die config.yml neu");
						p.sendMessage(" §8» §7/head help §8- §9Zeigt diese Hilfe");
					} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
						p.sendMessage("");
						p.sendMessage("§8-------- " + heads.getPrefix() + "§8--------");
						p.sendMessage(" §8» §7/head player <name> §8- §9Give a player head");
						p.sendMessage(" §8» §7/head texture <texture> §8- §9Give a player head with a specified texture");
						p.sendMessage(" §8» §7/head texturehelp §8- §9Show a help for the command /head texture <texture>");
						p.sendMessage(" §8» §7/head reload §8- §9Reload the config.yml file");
						p.sendMessage(" §8» §7/head help §8- §9Show this help");
					}
				} else if (args[0].equalsIgnoreCase("texturehelp")) {
					if (heads.getLang().equalsIgnoreCase("de_lang")) {
						p.sendMessage("");
						p.sendMessage("§8-------- " + heads.getPrefix() + "§8--------");
						p.sendMessage(" §71. §9Gehe auf diese Webseite §rhttp://www.minecraft-heads.com/custom/heads");
						p.sendMessage(" §72. §9Suche dir ein Kopf aus und klicke ihn an");
						p.sendMessage(" §73. §9Gehe jetzt unter §fLoot table §9und schaue nach §fValue:\\ §9dahinter sollten viele Buchstaben und Zahlen stehen");
						p.sendMessage(" §74. §9Kopiere die Zahlen und Buchstaben zwischen den Anführungszeichen");
						p.sendMessage(" §75. §9Gehe nun auf diese Webseite §fhttps://www.base64decode.org/ §9und füge das Kopierte unter Decode ein");
						p.sendMessage(" §76. §9Nun klicke auf den Knopf DECODE");
						p.sendMessage(" §77. §9Suche unten jetzt nach §ftexture/ §9und kopiere von da an wieder alle Zahlen und Buchstaben bis zum Anführungszeichen");
						p.sendMessage(" §78. §9Nun gibst du §f/head texture <das Kopierte> §9ein");
					} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
						p.sendMessage("");
						p.sendMessage("§8-------- " + heads.getPrefix() + "§8--------");
						p.sendMessage(" §71. §9Go to this website §rhttp://www.minecraft-heads.com/custom/heads");
						p.sendMessage(" §72. §9Search for a head and click on it");
						p.sendMessage(" §73. §9Go now under §fLoot table §9and look for §fValue:\\ §9behind it should be many letters and numbers");
						p.sendMessage(" §74. §9Copy the numbers and letters between the quotation marks");
						p.sendMessage(" §75. §9Now go to this website §fhttps://www.base64decode.org/ §9and paste the copied under decode");
						p.sendMessage(" §76. §9Now click the DECODE button");
						p.sendMessage(" §77. §9Search below now for §ftexture/ §9and copy from there again all numbers and letters up to the quotes");
						p.sendMessage(" §78. §9Now you enter §f/head texture <the copied>");
					}
					return true;
				} else if (args[0].equalsIgnoreCase("player")) {
					// A length of 1 means the subcommand was given without a name.
					if (args.length == 1) {
						if (heads.getLang().equalsIgnoreCase("de_lang")) {
							p.sendMessage(heads.getPrefix() + "§cNutze: /head <player> <name>");
						} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
							p.sendMessage(heads.getPrefix() + "§cUse: /head <player> <name>");
						}
						return true;
					}
					// Only the second argument is used and extra arguments are ignored. For
					// example, "/head player Steve" passes "Steve" as the skull input and
					// "§9Steve" as the display name.
					String target = args[1];
					p.getInventory().addItem(SkullBuilds.getSkull(target, "§9" + target));
				} else if (args[0].equalsIgnoreCase("texture")) {
					if (args.length == 1) {
						if (heads.getLang().equalsIgnoreCase("de_lang")) {
							p.sendMessage(heads.getPrefix() + "§cNutze: /head <texture> <texture>");
						} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
							p.sendMessage(heads.getPrefix() + "§cUse: /head <texture> <texture>");
						}
						return true;
					}
					// The texture string is passed through unchanged, and every texture head gets
					// the fixed display name "§9Heads".
					String texture = args[1];
					p.getInventory().addItem(ItemSkulls.getSkull(texture, "§9Heads"));
				} else {
					if (heads.getLang().equalsIgnoreCase("de_lang")) {
						p.sendMessage(heads.getPrefix() + "§cNutze: /head <player|texture|texturehelp|reload|help>");
					} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
						p.sendMessage(heads.getPrefix() + "§cUse: /head <player|texture|texturehelp|reload|help>");
					}
				}
			} else {
				// The configured no-permission text is sent as is, without the prefix.
				p.sendMessage(heads.getNoPermission());
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Suggests subcommand names for the first argument; returning null lets Bukkit fall back to
	 * its default completion of online player names.
	 */
	@Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("head")) {
        	// A non-player sender gets the language message on each completion attempt and no
        	// suggestions.
        	if (!(sender instanceof Player)) {
				if (heads.getLang().equalsIgnoreCase("de_lang")) {
					sender.sendMessage(heads.getPrefix() + "§cDu bist kein Spieler");
				} else if(heads.getLang().equalsIgnoreCase("en_lang")) {
					sender.sendMessage(heads.getPrefix() + "§cYou are not a Player");
				}
				return null;
			}
			Player p = (Player) sender;
			// Suggestions are offered only with the head permission; without it the method ends in
			// null.
			if (p.hasPermission("spigot.Heads.head")) {
	            List<String> tab = new ArrayList<>();
	            // An empty first argument, as right after "/head ", lists all five subcommands.
	            if (args.length == 0 || args[0].length() == 0) {
	                tab.add("player");
	                tab.add("texture");
	                tab.add("texturehelp");
	                tab.add("reload");
	                tab.add("help");
	                return tab;
	            }
	            // Checks run in this order and the first match wins, using case-sensitive prefix
	            // tests. For example, "t" fails "player" but matches "texture", giving [texture,
	            // texturehelp]. "h" matches "help" and returns [help, texturehelp].
	            if ("player".startsWith(args[0]) && args.length == 1) {
	                tab.add("player");
	                return tab;
	            }
	            if ("texture".startsWith(args[0]) && args.length == 1) {
	                tab.add("texture");
	                tab.add("texturehelp");
	                return tab;
	            }
	            if ("reload".startsWith(args[0]) && args.length == 1) {
	                tab.add("reload");
	                return tab;
	            }
	            if ("help".startsWith(args[0]) && args.length == 1) {
	                tab.add("help");
	                tab.add("texturehelp");
	                return tab;
	            }
	            // At the second argument null is returned, the same result as the final return, so
	            // Bukkit's default name completion applies.
	            if (args.length == 2 && args[1].trim().length() != 0) {
	                return null;
	            }
			}
        }
        return null;
    }
	
}
