package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface SkullMeta extends ItemMeta {
    boolean setOwningPlayer(OfflinePlayer owner);
}
