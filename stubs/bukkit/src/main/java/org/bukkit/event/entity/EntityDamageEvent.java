// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Has no damage amount, unlike Bukkit's getDamage and setDamage.
 */
public class EntityDamageEvent {
	public enum DamageCause {
		FALL, ENTITY_ATTACK, CUSTOM
	}

	final Entity entity;
	final DamageCause cause;
	boolean cancelled;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
