package org.bukkit;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
