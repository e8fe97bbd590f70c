// Stand-in for the Bukkit server: meta of an item with durability.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.inventory.meta.Repairable;

public class CraftRepairable extends CraftItemMeta implements Repairable {
}
