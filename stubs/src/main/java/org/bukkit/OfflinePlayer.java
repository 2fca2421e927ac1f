package org.bukkit;

import java.util.UUID;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();
}
