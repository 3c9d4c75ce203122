// Bukkit stand-in (README): a block and the one below it.
package org.bukkit.block;

import org.bukkit.Material;

public record Block(Material getType, Block below) {
	public Block getRelative(BlockFace face) { return below; }
}
