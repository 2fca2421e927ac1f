/*
 * Handles the restoreinventory command for players only. 'list' shows saved snapshots as clickable
 * chat entries, 'preview' opens a snapshot in a GUI, and 'restore' writes a snapshot back into the
 * sender's inventory. Snapshots are found through SaveInventory by UUID, matched
 * case-insensitively against the sender's own save file. No argument or an unknown one shows help,
 * and the console gets a refusal.
 */
package fr.galrolix.kmi.cmds;

import fr.galrolix.kmi.Main;
import fr.galrolix.kmi.SaveInventory;
import fr.galrolix.kmi.data.CommandManager;
import fr.galrolix.kmi.data.SavedInventory;
import fr.galrolix.kmi.gui.PreviewSavedInventory;
import fr.galrolix.kmi.utils.ChatMessage;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RestoreInventoryCMD extends CommandManager {

    private static final String[][] completions = {
            {
                    "restore",
                    "preview",
                    "list",
            }
    };

    public RestoreInventoryCMD(JavaPlugin instance) {
        super(instance, "restoreinventory");
    }

    /**
     * Suggest-command clicks put the text in the chat box, where the player finishes it with a
     * UUID or a name.
     */
    private void showHelp(CommandSender sender){
        sender.sendMessage(Main.transform("&7&m-------------------------"));
        sender.sendMessage(Main.transform("&e&lRestore Inventory Help:"));
        sender.sendMessage("");
        if(sender instanceof Player p){
            new ChatMessage(p, "&e/ri restore <inventory_uuid>", "&eClick to run command")
                    .setClickableSuggestCommand("/ri restore ")
                    .show();
            new ChatMessage(p, "&e/ri preview <inventory_uuid>", "&eClick to run command")
                    .setClickableSuggestCommand("/ri preview ")
                    .show();
            new ChatMessage(p, "&e/ri list [player]", "&eClick to run command")
                    .setClickableSuggestCommand("/ri list")
                    .show();
        }else{
            sender.sendMessage(Main.transform("&e/ri restore <inventory_uuid>"));
            sender.sendMessage(Main.transform("&e/ri preview <inventory_uuid>"));
            sender.sendMessage(Main.transform("&e/ri list [player]"));
        }
        sender.sendMessage(Main.transform("&7&m-------------------------"));
    }

    /**
     * Packs the entries two per chat line. With five saves, the line holding 0 and 1 is sent at
     * i=2 and a new line starts with 2. The line holding 2 and 3 is sent at i=4, and the final
     * send after the loop carries 4.
     */
    private void listInventories(Player p){
        List<SavedInventory> savedInventories = new SaveInventory().get(p);
        // no saved inventories for this player
        if(savedInventories == null){
            // SaveInventory's load gives null rather than an empty list, so this is the only empty
            // case, and nothing is sent.
            return;
        }
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, new Locale("EN", "en"));
        TextComponent line = new TextComponent();
        int i = 0;
        for(SavedInventory inv : savedInventories){
            // The hover text shows the used slot count and the save reason. The last argument
            // carries /ri preview with this snapshot's UUID.
            TextComponent msg = new ChatMessage(p, "&7 - "+
                    format.format(inv.getDate()) + " &7- &r",
                    "&e"+inv.countSlotUses()+"&e slot(s) used\n&e"+inv.getEvent(),
                    "/ri preview "+inv.getUuid())
                    .getComponent();
            // The i != 0 check stops the first entry from sending a line that is still empty.
            if(i % 2 == 0 && i != 0){
                p.spigot().sendMessage(line);
                line=new TextComponent();
                line.addExtra(msg);
            }else {
                line.addExtra(msg);
            }
            i++;
        }
        p.spigot().sendMessage(line);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmd, String[] cmds) {
        // Senders that are neither a player nor the console get no reply.
        if(sender instanceof Player p){
            if(cmds.length == 0){
                showHelp(p);
            }else if(cmds.length == 1){
                // A single argument other than "list" shows the help.
                if(cmds[0].equalsIgnoreCase("list")){
                    listInventories(p);
                }else{
                    showHelp(p);
                }
            }else if(cmds.length == 2){
                if(cmds[0].equalsIgnoreCase("list")){
                    Player target = Bukkit.getPlayer(cmds[1]);
                    if(target != null){
                        listInventories(target);
                    }else{
                        p.sendMessage(Main.getLanguageConfig().getInvalidPlayerNameMessage(cmds[1]));
                    }
                }else if(cmds[0].equalsIgnoreCase("preview")){
                    // The UUID is looked up only among the sender's own saves.
                    SavedInventory inv = new SaveInventory().get(cmds[1], p);
                    if(inv == null){
                        new ChatMessage(p, Main.getLanguageConfig().getInvalidPreviewUuidMessage(cmds[1]), "&eType /ri help", "/ri help")
                                .show();
                    }else{
                        PreviewSavedInventory preview = new PreviewSavedInventory(null, inv);
                        preview.open(p);
                    }
                }else if(cmds[0].equalsIgnoreCase("restore")){
                    SavedInventory inv = new SaveInventory().get(cmds[1], p);
                    if(inv != null){
                        // The snapshot is applied to the sender's own inventory.
                        inv.restore(p);
                        p.sendMessage(Main.getLanguageConfig().getOwnInventoryRestoredMessage());
                    }else{
                        p.sendMessage(Main.getLanguageConfig().getInvalidInventoryUuidMessage(cmds[1]));
                    }
                }else{
                    showHelp(p);
                }
            }
        }else if(sender instanceof ConsoleCommandSender) {
            sender.sendMessage("only player can use this command !");
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String s, String[] cmds) {
        if (cmds.length == 1) {
            // Only the first argument is completed. Later arguments get Bukkit's default list of
            // player names.
            return Arrays.stream(completions[0]).toList();
        }
        return null;
    }
}
