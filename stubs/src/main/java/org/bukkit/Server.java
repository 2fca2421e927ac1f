package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();
}
