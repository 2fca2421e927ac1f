package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the server API (see README): an event about a player. */
public abstract class PlayerEvent extends Event {
    private final Player player;

    public PlayerEvent(Player player) {
        this(player, false);
    }

    PlayerEvent(Player player, boolean async) {
        super(async);
        this.player = player;
    }

    public final Player getPlayer() {
        return player;
    }
}
