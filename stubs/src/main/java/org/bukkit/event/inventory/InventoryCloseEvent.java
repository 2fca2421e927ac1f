package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public class InventoryCloseEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final HumanEntity player;

    public InventoryCloseEvent(HumanEntity player) {
        this.player = player;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
