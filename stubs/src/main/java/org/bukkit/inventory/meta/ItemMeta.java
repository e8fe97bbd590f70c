// Stand-in for the Bukkit API: an item's name, lore, enchants, flags and persistent data.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta extends Cloneable {
    String getDisplayName();
    void setDisplayName(String name);
    List<String> getLore();
    void setLore(List<String> lore);
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
    boolean hasEnchants();
    void addItemFlags(ItemFlag... flags);
    Set<ItemFlag> getItemFlags();
    PersistentDataContainer getPersistentDataContainer();
    ItemMeta clone();
}
