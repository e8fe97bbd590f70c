// Stand-in for the Bukkit server: an inventory of slots with holder, title and type.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;
    private final InventoryType type;

    public CraftInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public ItemStack[] getContents() { return items.clone(); }
    public String getTitle() { return title; }
    public InventoryType getType() { return type; }
    public InventoryHolder getHolder() { return holder; }
    public void clear() { Arrays.fill(items, null); }

    /** Air and null both leave the slot empty (null). */
    public void setItem(int slot, ItemStack item) {
        // The stack is kept as given, not copied as CraftBukkit does, so later changes to it show
        // in the slot.
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
        return -1;
    }
}
