// Stand-in for Bukkit's Color.
package org.bukkit;

public final class Color {
	public static final Color GREEN = new Color(0x008000), PURPLE = new Color(0x800080);

	final int rgb;

	Color(int rgb) {
		this.rgb = rgb;
	}

	/**
	 * Bukkit's Color prints a labelled form, not the bare hex value.
	 */
	public String toString() {
		return String.format("0x%06X", rgb);
	}
}
