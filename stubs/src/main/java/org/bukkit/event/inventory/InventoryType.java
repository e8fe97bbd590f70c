// Stand-in for the Bukkit API: inventory kinds and slot kinds.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, FURNACE, WORKBENCH, CRAFTING, PLAYER, MERCHANT, ANVIL, ENCHANTING;

    public enum SlotType {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
    }
}
