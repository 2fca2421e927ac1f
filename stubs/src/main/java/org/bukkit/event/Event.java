package org.bukkit.event;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public abstract class Event {
    private final boolean async;

    public Event() {
        this(false);
    }

    /** An async event is fired off the server thread, and only there. */
    public Event(boolean isAsync) {
        this.async = isAsync;
    }

    public final boolean isAsynchronous() {
        return async;
    }

    public abstract HandlerList getHandlers();
}
