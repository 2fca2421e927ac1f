package org.bukkit.command;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
