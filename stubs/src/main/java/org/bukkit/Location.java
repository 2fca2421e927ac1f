package org.bukkit;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public class Location {
}
