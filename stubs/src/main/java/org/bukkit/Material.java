package org.bukkit;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public enum Material {
    AIR, ARROW, BLACK_STAINED_GLASS_PANE, CHEST, CLAY_BALL, DROPPER, NAME_TAG, PLAYER_HEAD, SLIME_BLOCK, TARGET,
    // a few ordinary items to give
    DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, SHIELD, STONE, BREAD
}
