// Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta.
package org.bukkit.inventory.meta;

public interface ItemMeta {

	String getDisplayName();

	void setDisplayName(String name);
}
