/*
 * Static helpers that build player-head item stacks with a chosen owner, name and count.
 */
package de.melriro.heads.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullBuilds {
	
	public static ItemStack getSkull(String player, String displayname){
		return getSkull(player, displayname, 1);
	}
	
	/**
	 * The owner name sets whose skin the head shows.
	 */
	public static ItemStack getSkull(String player, String displayname, Integer amount){
		// damage value 3 selects the player head variant
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
		SkullMeta mskull = (SkullMeta) skull.getItemMeta();
		mskull.setDisplayName(displayname);
		mskull.setOwner(player);
		skull.setItemMeta(mskull);
		return skull;
	}
	
}
