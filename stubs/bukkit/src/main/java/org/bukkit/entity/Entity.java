// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	public final String name;
	public Location location;
	Vector velocity = new Vector(0, 0, 0);

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
		location.getWorld().entities.add(this);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
		say("velocity", velocity);
	}

	/**
	 * Only prints. Unlike Bukkit, the distance is not kept, so nothing can read it back.
	 */
	public void setFallDistance(float distance) {
		say("fall distance", distance);
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : getWorld().entities) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public void say(String what, Object value) {
		System.out.println(name + " " + what + ": " + (value == null ? "empty" : value));
	}
}
