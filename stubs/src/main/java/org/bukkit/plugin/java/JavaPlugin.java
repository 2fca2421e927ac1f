package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private List<PluginCommand> commands;

    /** Stand-in only: what the server's plug-in loader hands over before onEnable. */
    public final void init(Server server, File dataFolder, List<PluginCommand> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return server;
    }

    /** The command of plugin.yml with that name or alias, ignoring case; null when there is none. */
    public PluginCommand getCommand(String name) {
        for(PluginCommand command : commands) {
            if(command.getName().equalsIgnoreCase(name)
                    || command.getAliases().stream().anyMatch(name::equalsIgnoreCase)) {
                return command;
            }
        }
        return null;
    }

    /** Copies a resource of the plug-in's jar into the data folder, unless it is there already. */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if(out.exists() && !replace) {
            return;
        }
        try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if(in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch(IOException e) {
            System.err.println("Could not save " + out + ": " + e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
