package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public class InventoryCloseEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final HumanEntity player;
    private final Inventory inventory;

    /** The player closes the window that shows this inventory. */
    public InventoryCloseEvent(HumanEntity player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
