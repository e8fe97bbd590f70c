// Stand-in for the Bukkit server: a crafting table inventory (slot 0 result, 1-9 the matrix).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Always 10 slots here, while Bukkit's crafting inventory also serves the 5-slot player grid.
 */
public class CraftInventoryCrafting extends CraftInventory implements CraftingInventory {
    public CraftInventoryCrafting(InventoryHolder holder) {
        super(holder, 10, "Crafting", InventoryType.WORKBENCH);
    }

    public ItemStack getResult() { return getItem(0); }
    public void setResult(ItemStack stack) { setItem(0, stack); }

    public void setMatrix(ItemStack[] contents) {
        for (int i = 1; i < getSize(); i++) setItem(i, i <= contents.length ? contents[i - 1] : null);
    }
}
