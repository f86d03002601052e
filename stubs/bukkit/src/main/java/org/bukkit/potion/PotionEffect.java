// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
	final PotionEffectType type;
	final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/**
	 * This text format differs from Bukkit's PotionEffect toString.
	 */
	public String toString() {
		return type + " amplifier " + amplifier + " for " + duration + " ticks";
	}
}
