package org.bukkit.scheduler;

/** Stand-in for the server API (see README): a task given to the scheduler. */
public interface BukkitTask {
}
