package org.bukkit.event;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public abstract class Event {
    public Event() {
    }

    public abstract HandlerList getHandlers();
}
