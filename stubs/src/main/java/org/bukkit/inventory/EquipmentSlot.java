// Stand-in for the Bukkit API: the hand or armour slot an action used.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
