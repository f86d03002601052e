// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;

public class PlayerInventory {
	final Player owner;
	final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/**
	 * Each item takes the first empty slot and never stacks. Bukkit merges stacks and returns what
	 * didn't fit.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot >= 0) {
				set(slot, item);
			}
		}
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(slots).contains(item);
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				set(i, null);
			}
		}
	}

	void set(int slot, ItemStack item) {
		slots[slot] = item;
		owner.say("slot " + slot, item);
	}

	public void setChestplate(ItemStack item) {
		owner.say("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		owner.say("leggings", item);
	}

	public void setBoots(ItemStack item) {
		owner.say("boots", item);
	}
}
