// Stand-in for the Bukkit API: enchantments (only unbreaking is named by the code).
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public class Enchantment {
    /** Unbreaking: fits every item that has durability. */
    public static final Enchantment DURABILITY = new Enchantment("unbreaking");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    public boolean canEnchantItem(ItemStack item) { return item.getType().getMaxDurability() > 0; }

    @Override
    public String toString() { return key; }
}
