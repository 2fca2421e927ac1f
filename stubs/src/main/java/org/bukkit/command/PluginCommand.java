package org.bukkit.command;

import java.util.List;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public final class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, List<String> aliases) {
        super(name, aliases);
    }

    /**
     * A null executor stays null here, whereas Bukkit falls back to the owning plugin.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }
}
