// Bukkit stand-in (README).
package org.bukkit.potion;

/**
 * Three types only; Bukkit defines many.
 */
public enum PotionEffectType {
	SPEED, JUMP, REGENERATION;

	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values())
			if (type.name().equalsIgnoreCase(name)) return type;
		return null;
	}
}
