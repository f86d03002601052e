// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	final World world;
	final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.blocks.getOrDefault(toString(), y < 64 ? Material.STONE : Material.AIR);
	}

	public int getTypeId() {
		return getType().ordinal();
	}

	// The stand-in world keeps no block data.
	public byte getData() {
		return 0;
	}

	public void setType(Material type) {
		world.blocks.put(toString(), type);
		System.out.println(this + ": " + type);
	}

	/**
	 * Adds only the face's y step. Bukkit's also adds the x and z steps.
	 */
	public Block getRelative(BlockFace face) {
		return new Block(world, x, y + face.y, z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public String toString() {
		return "block " + x + ", " + y + ", " + z;
	}
}
