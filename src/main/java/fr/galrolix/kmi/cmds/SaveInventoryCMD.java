/*
 * Handles the saveinventory command. A player with no argument saves a snapshot of their own
 * inventory, one argument saves the named online player's, and anything else shows help. Console
 * senders only see help. Saves use the no-argument SaveInventory, so both the stored snapshot and
 * the InventorySaveEvent carry a null reason label.
 */
package fr.galrolix.kmi.cmds;

import fr.galrolix.kmi.Main;
import fr.galrolix.kmi.SaveInventory;
import fr.galrolix.kmi.data.CommandManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SaveInventoryCMD extends CommandManager {

    public SaveInventoryCMD(JavaPlugin instance) {
        super(instance, "saveinventory");
    }

    private void showHelp(CommandSender sender){
        sender.sendMessage(Main.transform("&7&m-------------------------"));
        sender.sendMessage(Main.transform("&e&lSave Inventory Help:"));
        sender.sendMessage("");
        sender.sendMessage(Main.transform("&e/si [player]"));
        sender.sendMessage(Main.transform("&7&m-------------------------"));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmd, String[] cmds) {
        // The confirmation is sent only when save() returns true, so not when a listener cancelled
        // the save or the write failed.
        if(sender instanceof Player p){
            if(cmds.length == 0){
                if(new SaveInventory().save(p)){
                    sender.sendMessage(Main.getLanguageConfig().getOwnInventorySavedMessage());
                }
            }else if(cmds.length == 1){
                // Only online players resolve, because the snapshot is read from a live inventory.
                Player target = Bukkit.getPlayer(cmds[0]);
                if(target != null){
                    if(new SaveInventory().save(target)){
                        // The message repeats the name as typed, not the target's own name.
                        p.sendMessage(Main.getLanguageConfig().getPlayerInventorySavedMessage(cmds[0]));
                    }
                }else{
                    p.sendMessage(Main.getLanguageConfig().getInvalidPlayerNameMessage(cmds[0]));
                }
            }else{
                showHelp(p);
            }
        }else if(sender instanceof ConsoleCommandSender || sender instanceof RemoteConsoleCommandSender){
            // The console has no inventory of its own, so it only gets help, even when a name is
            // given.
            showHelp(sender);
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] strings) {
        // Null lets Bukkit complete online player names for the optional player argument.
        return null;
    }
}
