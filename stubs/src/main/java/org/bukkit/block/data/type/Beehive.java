// Stand-in for the Bukkit API: beehive / bee nest block data.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Beehive extends BlockData {
    int getHoneyLevel();
    int getMaximumHoneyLevel();
}
