// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	final World world;
	final double x, y, z;
	public final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector getDirection() {
		double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
		return new Vector(-Math.cos(pr) * Math.sin(yr), -Math.sin(pr), Math.cos(pr) * Math.cos(yr));
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	/**
	 * Gives only x, y and z. Bukkit's Location also prints the world, pitch and yaw.
	 */
	public String toString() {
		return new Vector(x, y, z).toString();
	}
}
