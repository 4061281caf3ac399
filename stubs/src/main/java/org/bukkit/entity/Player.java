// Stand-in for Bukkit's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit's Player has many more methods; this stub declares only getInventory.
 */
public interface Player extends CommandSender {

	PlayerInventory getInventory();
}
