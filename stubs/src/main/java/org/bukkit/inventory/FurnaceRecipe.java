// Stand-in for the Bukkit API: a furnace recipe (input -> result).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Ignores the key, experience and cooking time, unlike Bukkit.
 */
public class FurnaceRecipe implements Recipe {
    private final ItemStack result;
    private final Material source;

    public FurnaceRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
        this.result = result;
        this.source = source;
    }

    public ItemStack getInput() { return new ItemStack(source); }
    public ItemStack getResult() { return result; }
}
