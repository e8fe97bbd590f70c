// Stand-in for the Bukkit API: entity kinds the plug-in and tests name.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM, PRIMED_TNT, MINECART_TNT, ENDER_CRYSTAL, CREEPER, COW, MUSHROOM_COW, ZOMBIE, SKELETON,
    SPIDER, PIG, SHEEP, WOLF, HORSE, CAT, CHICKEN, BEE, VILLAGER, SNOWBALL, EGG, FIREWORK, FIREBALL, ARROW,
    ENDER_PEARL
}
