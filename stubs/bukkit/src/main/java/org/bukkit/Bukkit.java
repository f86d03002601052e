// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	public static Server server;

	/**
	 * Reaches players only. Bukkit also sends the message to the console.
	 */
	public static void broadcastMessage(String message) {
		for (Player p : server.players.values()) {
			p.sendMessage(message);
		}
	}
}
