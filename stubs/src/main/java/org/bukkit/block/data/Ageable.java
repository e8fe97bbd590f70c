// Stand-in for the Bukkit API: block data with a growth age (a sweet berry bush goes 0..3).
package org.bukkit.block.data;

public interface Ageable extends BlockData {
    int getAge();
    int getMaximumAge();
}
