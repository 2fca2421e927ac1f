/*
 * Binds command objects to commands the plugin declares, and each subclass serves as both executor
 * and tab completer of one command.
 */
package fr.galrolix.kmi.data;

import fr.galrolix.kmi.cmds.KeepMyInventoryCMD;
import fr.galrolix.kmi.cmds.RestoreInventoryCMD;
import fr.galrolix.kmi.cmds.SaveInventoryCMD;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandManager implements CommandExecutor, TabExecutor {

    public CommandManager(JavaPlugin instance, String command) {
        PluginCommand cmd = instance.getCommand(command);
        // An undeclared command only logs to standard output, so the instance is built but handles
        // nothing.
        if(cmd == null) {
            System.out.println("Error while getting plugin command: " + command);
            return;
        }
        cmd.setTabCompleter(this);
        cmd.setExecutor(this);
    }

    public static void register(JavaPlugin instance) {
        // Each constructor binds itself, so the instances need not be kept.
        new SaveInventoryCMD(instance);
        new RestoreInventoryCMD(instance);
        new KeepMyInventoryCMD(instance);
    }
}
