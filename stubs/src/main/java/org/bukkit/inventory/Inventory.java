// Stand-in for the Bukkit API: an inventory of numbered slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack item);
    ItemStack[] getContents();
    int firstEmpty();
    void clear();
    InventoryType getType();
    InventoryHolder getHolder();
}
