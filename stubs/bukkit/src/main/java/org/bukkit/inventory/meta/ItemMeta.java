// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

/**
 * Bukkit's ItemMeta is an interface, not a class.
 */
public class ItemMeta {
	String displayName;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String toString() {
		return displayName == null ? "" : " \"" + displayName + "\"";
	}
}
