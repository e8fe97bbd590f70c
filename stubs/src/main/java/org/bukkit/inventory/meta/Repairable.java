// Stand-in for the Bukkit API: meta of items that can be repaired (those with durability).
package org.bukkit.inventory.meta;

public interface Repairable extends ItemMeta {
}
