// Stand-in for the Bukkit API: the state data of a block.
package org.bukkit.block.data;

public interface BlockData {
}
