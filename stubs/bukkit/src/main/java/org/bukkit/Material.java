// Stand-in for Bukkit's Material: the id is the ordinal, so AIR is 0.
package org.bukkit;

public enum Material {
	AIR, STONE, GREEN_RECORD, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, DIAMOND_SWORD
}
