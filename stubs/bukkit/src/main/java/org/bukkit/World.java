// Stand-in for Bukkit's World: flat, STONE below y 64, AIR above; prints each change.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	public final Map<String, Material> blocks = new HashMap<>();

	public Block getBlockAt(Location l) {
		return new Block(this, (int) Math.floor(l.x), (int) Math.floor(l.y), (int) Math.floor(l.z));
	}

	/**
	 * Only prints. Unlike Bukkit, no block is broken and no entity is hurt or set alight.
	 */
	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		System.out.println("explosion at " + new Location(this, x, y, z) + " power " + power + " fire " + setFire + " breaks " + breakBlocks);
	}

	public void createExplosion(Location l, float power) {
		createExplosion(l.x, l.y, l.z, power, false, true);
	}

	public Entity spawnFallingBlock(Location l, Material type, byte data) {
		Entity falling = new Entity("falling " + type, l);
		System.out.println(falling.name + " at " + l + " data " + data);
		return falling;
	}

	public void playSound(Location l, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + l + " volume " + volume + " pitch " + pitch);
	}
}
