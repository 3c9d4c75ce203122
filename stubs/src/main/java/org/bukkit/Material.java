// Bukkit stand-in (README). Legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), GOLD_BLOCK(41), DIAMOND_BLOCK(57);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }

	/**
	 * Matches names ignoring case only; Bukkit's also strips a minecraft: prefix.
	 */
	public static Material matchMaterial(String name) {
		for (Material material : values())
			if (material.name().equalsIgnoreCase(name)) return material;
		return null;
	}
}
