// Stand-in for Bukkit's org.bukkit.configuration.Configuration: the plug-in only holds one.
package org.bukkit.configuration;

public interface Configuration {
}
