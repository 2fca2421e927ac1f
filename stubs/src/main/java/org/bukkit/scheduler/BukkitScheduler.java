package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);
}
