package org.bukkit.inventory;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface InventoryView {
    Inventory getTopInventory();
}
