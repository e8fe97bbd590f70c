// Stand-in for the Bukkit server: levelled block data (a composter goes 0..8).
package org.bukkit.craftbukkit.v1_16_R3.block.data;

import org.bukkit.block.data.Levelled;

public class CraftLevelled implements Levelled {
    private final int level;
    private final int maximumLevel;

    public CraftLevelled(int level, int maximumLevel) {
        this.level = level;
        this.maximumLevel = maximumLevel;
    }

    public int getLevel() { return level; }
    public int getMaximumLevel() { return maximumLevel; }
}
