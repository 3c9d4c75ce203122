// Bukkit stand-in (README).
package org.bukkit.block;

public enum BlockFace { DOWN }
