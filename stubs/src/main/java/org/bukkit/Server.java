package org.bukkit;

import org.bukkit.plugin.PluginManager;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface Server {
    PluginManager getPluginManager();
}
