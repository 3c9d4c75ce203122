// Bukkit stand-in (README): the block a player stands in.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(Block getBlock) {
}
