// Stand-in for the Bukkit server: a block with its material and data.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

public class CraftBlock implements Block {
    private final Material type;
    private final BlockData data;

    public CraftBlock(Material type, BlockData data) {
        this.type = type;
        this.data = data;
    }

    public CraftBlock(Material type) {
        this(type, null);
    }

    public Material getType() { return type; }
    public BlockData getBlockData() { return data; }
}
