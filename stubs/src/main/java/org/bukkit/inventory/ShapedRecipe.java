// Stand-in for the Bukkit API: a crafting-table recipe (the stand-in server matches recipes by result only).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.result = result;
    }

    public ShapedRecipe shape(String... rows) { return this; }
    public ShapedRecipe setIngredient(char key, Material ingredient) { return this; }
    public ItemStack getResult() { return result; }
}
