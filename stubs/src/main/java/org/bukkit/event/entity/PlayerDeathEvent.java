package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public class PlayerDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    /**
     * This carries only the player. Bukkit's event also holds drops, experience and a death
     * message.
     */
    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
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
