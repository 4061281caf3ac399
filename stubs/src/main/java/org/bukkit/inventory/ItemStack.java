// Stand-in for Bukkit's org.bukkit.inventory.ItemStack; its meta is a head's, the only item here.
package org.bukkit.inventory;

import com.mojang.authlib.GameProfile;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short damage;
	private Skull meta;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return damage;
	}

	/** A copy, as on a server: changes to it count once setItemMeta stores it. */
	public ItemMeta getItemMeta() {
		Skull copy = new Skull();
		if (meta != null) {
			copy.displayName = meta.displayName;
			copy.profile = meta.profile;
		}
		return copy;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = (Skull) meta;
		return true;
	}

	/** A server keeps a head's owner, or its skin, in the game profile of this field. */
	private static class Skull implements SkullMeta {

		private String displayName;
		private GameProfile profile;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public String getOwner() {
			return profile == null ? null : profile.getName();
		}

		public boolean setOwner(String owner) {
			profile = new GameProfile(null, owner);
			return true;
		}
	}
}
