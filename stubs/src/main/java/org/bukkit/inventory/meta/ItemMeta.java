package org.bukkit.inventory.meta;

import java.util.List;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);
}
