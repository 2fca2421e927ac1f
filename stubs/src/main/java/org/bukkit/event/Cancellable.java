package org.bukkit.event;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
