package org.bukkit.command;

import java.util.List;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
