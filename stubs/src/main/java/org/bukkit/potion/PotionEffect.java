// Bukkit stand-in (README).
package org.bukkit.potion;

public record PotionEffect(PotionEffectType getType, int duration, int amplifier) {
	/**
	 * Text differs from Bukkit's toString.
	 */
	@Override
	public String toString() { return getType + " amplifier " + amplifier + " duration " + duration; }
}
