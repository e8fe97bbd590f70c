// Stand-in for the Bukkit API: materials the plug-in, its resources and tests name, with block/edible/durability as in the game.
package org.bukkit;

/**
 * Only these constants exist here, so valueOf throws IllegalArgumentException for any other
 * material name that Bukkit itself would accept.
 */
public enum Material {
    // flags: 1 = block, 2 = edible; second number = max durability
    AIR(1), STONE(1), DIRT(1), GRASS_BLOCK(1), COBBLESTONE(1), SAND(1), GLASS(1), TNT(1), CHEST(1), FURNACE(1),
    CRAFTING_TABLE(1), OAK_LOG(1), SPRUCE_LOG(1), BIRCH_LOG(1), STRIPPED_OAK_LOG(1), STRIPPED_SPRUCE_LOG(1),
    OAK_WOOD(1), CRIMSON_STEM(1), MELON_STEM(1), WARPED_HYPHAE(1), OAK_PLANKS(1), OAK_DOOR(1), IRON_ORE(1), GOLD_ORE(1),
    WHITE_WOOL(1), RED_WOOL(1), BLUE_WOOL(1), BLACK_STAINED_GLASS_PANE(1), LIME_STAINED_GLASS_PANE(1),
    YELLOW_STAINED_GLASS_PANE(1), GRAY_STAINED_GLASS_PANE(1), WHEAT(1), COMPOSTER(1), SWEET_BERRY_BUSH(1),
    BEEHIVE(1), BEE_NEST(1),
    BEEF(2), COOKED_BEEF(2), PORKCHOP(2), COOKED_PORKCHOP(2), BREAD(2), APPLE(2), GOLDEN_APPLE(2), COD(2),
    COOKED_COD(2), SALMON(2), TROPICAL_FISH(2), PUFFERFISH(2), SWEET_BERRIES(2), CARROT(2), POTATO(2), BAKED_POTATO(2),
    DIAMOND_SWORD(0, 1561), IRON_SWORD(0, 250), WOODEN_SWORD(0, 59), IRON_PICKAXE(0, 250), DIAMOND_PICKAXE(0, 1561),
    IRON_AXE(0, 250), DIAMOND_AXE(0, 1561), WOODEN_AXE(0, 59), SHEARS(0, 238), FISHING_ROD(0, 64), BOW(0, 384),
    ELYTRA(0, 432), LEATHER_CHESTPLATE(0, 80), IRON_CHESTPLATE(0, 240),
    ARROW, BOOK, PAPER, ENCHANTED_BOOK, DIAMOND, IRON_INGOT, GOLD_INGOT, EMERALD, COAL, STICK, STRING, LEATHER,
    BUCKET, MILK_BUCKET, WATER_BUCKET, BOWL, MUSHROOM_STEW, GLASS_BOTTLE, HONEY_BOTTLE, HONEYCOMB, BONE_MEAL,
    WHITE_DYE, RED_DYE, BLUE_DYE, EGG, SNOWBALL, FIRE_CHARGE, FIREWORK_ROCKET, ENDER_PEARL, EXPERIENCE_BOTTLE,
    FEATHER, BONE, GUNPOWDER, ROTTEN_FLESH, NAME_TAG;

    private final int flags;
    private final short durability;

    Material() {
        this(0, 0);
    }

    Material(int flags) {
        this(flags, 0);
    }

    Material(int flags, int durability) {
        this.flags = flags;
        this.durability = (short) durability;
    }

    public boolean isBlock() { return (flags & 1) != 0; }
    public boolean isEdible() { return (flags & 2) != 0; }
    public short getMaxDurability() { return durability; }
}
