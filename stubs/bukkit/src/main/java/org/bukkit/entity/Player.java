// Stand-in for Bukkit's Player: joins at 0.5 64 0.5, 20 health, not op, slot 0 held.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.Main;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
	public boolean op, sneaking, sprinting;
	public int held;
	public double health = 20;
	final PlayerInventory inventory = new PlayerInventory(this);

	public Player(String name, World world) {
		super(name, new Location(world, 0.5, 64, 0.5));
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println(name + " sees: " + message);
	}

	/**
	 * Grants any permission to ops only. Bukkit checks each permission node, whose default may
	 * grant it to everyone or withhold it from ops.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(this.held);
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	/**
	 * Only prints. Bukkit's Player keeps the mode for getGameMode.
	 */
	public void setGameMode(GameMode mode) {
		say("game mode", mode);
	}

	public Location getEyeLocation() {
		return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ(), location.yaw, location.pitch);
	}

	// Walks the look line from the eye in twentieths of a block; only air is seen through.
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector d = eye.getDirection();
		Block block = null;
		for (int i = 1; i <= maxDistance * 20; i++) {
			block = new Location(getWorld(), eye.getX() + d.x * i / 20, eye.getY() + d.y * i / 20, eye.getZ() + d.z * i / 20).getBlock();
			if (block.getType() != Material.AIR) {
				break;
			}
		}
		return block;
	}

	// As on a server, this is a damage event first, cause CUSTOM.
	public void damage(double amount) {
		Main.damage(new EntityDamageEvent(this, DamageCause.CUSTOM), amount);
	}

	public void addPotionEffect(PotionEffect effect) {
		say("potion", effect);
	}
}
