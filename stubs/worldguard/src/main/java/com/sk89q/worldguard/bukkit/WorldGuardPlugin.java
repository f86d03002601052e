// Stand-in for the WorldGuard plug-in: /region boxes in memory, and canBuild.
package com.sk89q.worldguard.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	final Map<int[], String> regions = new LinkedHashMap<>();

	/**
	 * Takes six integer corners with no checks, unlike WorldGuard's named-region command.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		int[] box = new int[6];
		for (int i = 0; i < 6; i++) {
			box[i] = Integer.parseInt(args[i]);
		}
		regions.put(box, ((Player) sender).name);
		sender.sendMessage("Region protected");
		return true;
	}

	public boolean canBuild(Player player, Block block) {
		Location l = block.getLocation();
		for (Map.Entry<int[], String> region : regions.entrySet()) {
			int[] b = region.getKey();
			// Only each box's creator may build inside it.
			if (!region.getValue().equals(player.name) && within(l.getX(), b[0], b[3]) && within(l.getY(), b[1], b[4]) && within(l.getZ(), b[2], b[5])) {
				return false;
			}
		}
		return true;
	}

	static boolean within(double v, int a, int b) {
		return v >= Math.min(a, b) && v <= Math.max(a, b);
	}
}
