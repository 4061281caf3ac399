package de.melriro.heads.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemSkulls {
	
	public static ItemStack getSkull(String texture, String displayname){
		// damage value 3 selects the player head variant
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta mskull = (SkullMeta) skull.getItemMeta();
		mskull.setDisplayName(displayname);
		// The skin comes from a game profile whose "textures" property names the texture's address;
		// the server keeps a head's profile in the meta's private field "profile".
		String json = "{textures:{SKIN:{url:\"http://textures.minecraft.net/texture/" + texture + "\"}}}";
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		profile.getProperties().put("textures", new Property("textures",
				Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8))));
		try {
			Field field = mskull.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			field.set(mskull, profile);
		} catch (NoSuchFieldException | IllegalAccessException e){ e.printStackTrace(); }
		skull.setItemMeta(mskull);
		return skull;
	}
	
}
