// Stand-in for the Bukkit API: a crafting grid (slot 0 result, then the matrix).
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
    ItemStack getResult();
    void setResult(ItemStack stack);
    void setMatrix(ItemStack[] contents);
}
