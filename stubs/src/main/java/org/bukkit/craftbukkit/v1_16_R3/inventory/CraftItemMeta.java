// Stand-in for the Bukkit server: item meta kept in plain fields.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.persistence.CraftPersistentDataContainer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private CraftPersistentDataContainer data = new CraftPersistentDataContainer();

    /** The meta kind for a material: repairable when it has durability. */
    public static CraftItemMeta of(Material type) {
        return type.getMaxDurability() > 0 ? new CraftRepairable() : new CraftItemMeta();
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    public boolean hasEnchants() { return !enchants.isEmpty(); }
    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }
    public CraftPersistentDataContainer getPersistentDataContainer() { return data; }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // ignoreLevelRestriction is ignored and any level is stored, where Bukkit refuses a level
        // outside the enchantment's range unless that flag is true.
        return !Integer.valueOf(level).equals(enchants.put(ench, level));
    }

    public void addItemFlags(ItemFlag... add) {
        for (ItemFlag f : add) flags.add(f);
    }

    @Override
    public CraftItemMeta clone() {
        try {
            CraftItemMeta copy = (CraftItemMeta) super.clone();
            copy.lore = getLore();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = getItemFlags();
            copy.data = new CraftPersistentDataContainer(data);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
