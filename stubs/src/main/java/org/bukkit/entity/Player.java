// Bukkit stand-in (README). Effect changes print a line each.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

public class Player extends CommandSender {
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private Location location;

	public Player(String name) { super(name); }

	/**
	 * Null until teleport is called, whereas Bukkit always returns a location.
	 */
	public Location getLocation() { return location; }

	public void teleport(Location location) { this.location = location; }

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		System.out.println("* " + name + " gets " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		PotionEffect effect = effects.remove(type);
		if (effect != null) System.out.println("* " + name + " loses " + effect);
	}
}
