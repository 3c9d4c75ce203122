// Bukkit stand-in (README).
package org.bukkit;

/**
 * Plain strings here; Bukkit's ChatColor is an enum.
 */
public class ChatColor {
	public static final String DARK_GRAY = "\u00a78", GREEN = "\u00a7a", GRAY = "\u00a77", BOLD = "\u00a7l";
}
