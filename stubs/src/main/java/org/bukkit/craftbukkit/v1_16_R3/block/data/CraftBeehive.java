// Stand-in for the Bukkit server: beehive / bee nest data (honey 0..5).
package org.bukkit.craftbukkit.v1_16_R3.block.data;

import org.bukkit.block.data.type.Beehive;

public class CraftBeehive implements Beehive {
    private final int honeyLevel;

    public CraftBeehive(int honeyLevel) {
        this.honeyLevel = honeyLevel;
    }

    public int getHoneyLevel() { return honeyLevel; }
    public int getMaximumHoneyLevel() { return 5; }
}
