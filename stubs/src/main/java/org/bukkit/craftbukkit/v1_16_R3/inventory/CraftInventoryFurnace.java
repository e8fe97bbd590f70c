// Stand-in for the Bukkit server: a furnace inventory (0 smelting, 1 fuel, 2 result).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.InventoryHolder;

public class CraftInventoryFurnace extends CraftInventory implements FurnaceInventory {
    public CraftInventoryFurnace(InventoryHolder holder) {
        super(holder, 3, "Furnace", InventoryType.FURNACE);
    }
}
