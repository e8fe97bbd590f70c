// Stand-in for the Bukkit API: a furnace's inventory (0 smelting, 1 fuel, 2 result).
package org.bukkit.inventory;

public interface FurnaceInventory extends Inventory {
}
