package org.bukkit.inventory;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    void clear();
}
