// Stand-in for the Bukkit API: block data with a fill level (composter).
package org.bukkit.block.data;

public interface Levelled extends BlockData {
    int getLevel();
    int getMaximumLevel();
}
