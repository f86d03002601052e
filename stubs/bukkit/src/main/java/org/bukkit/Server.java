// Stand-in for Bukkit's Server.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server is an interface; this stub is a class.
 */
public class Server {
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
