// Stand-in for the Bukkit server: a dropped item stack.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * The stack is fixed here; Bukkit's Item also has setItemStack.
 */
public class CraftItem extends CraftEntity implements Item {
    private final ItemStack stack;

    public CraftItem(ItemStack stack, Location location) {
        super(EntityType.DROPPED_ITEM, location);
        this.stack = stack;
    }

    public ItemStack getItemStack() { return stack; }
}
