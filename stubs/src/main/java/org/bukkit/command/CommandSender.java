// Bukkit stand-in (README). Messages print as "[name] text".
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	protected final String name;
	private final Set<String> permissions = new HashSet<>();

	public CommandSender(String name) { this.name = name; }

	public void addPermission(String permission) { permissions.add(permission); }

	/**
	 * Only added names count; Bukkit also applies permission defaults and operator status.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
