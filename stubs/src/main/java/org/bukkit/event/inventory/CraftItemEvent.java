// Stand-in for the Bukkit API: a click that takes a crafted result.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(Recipe recipe, InventoryView view, InventoryType.SlotType type, int rawSlot, ClickType click, InventoryAction action) {
        super(view, type, rawSlot, click, action);
    }

    @Override
    public CraftingInventory getInventory() { return (CraftingInventory) super.getInventory(); }
}
