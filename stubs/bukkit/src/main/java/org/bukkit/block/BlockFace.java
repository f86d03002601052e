// Stand-in for Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
	DOWN(-1);

	final int y;

	BlockFace(int y) {
		this.y = y;
	}
}
