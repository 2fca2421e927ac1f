/*
 * Handles the keepmyinventory command. With no argument or an unknown one it shows help. 'reload'
 * reloads the configs and the API, 'gui' opens the saved-inventory menu of the sender or of a
 * named player, and 'api' with enable, disable or toggle changes the API flag in the main config.
 * Arguments are checked by count first, then matched case-insensitively. Tab completion offers the
 * first argument and, after 'api', the three API actions.
 */
package fr.galrolix.kmi.cmds;

import fr.galrolix.kmi.Main;
import fr.galrolix.kmi.data.CommandManager;
import fr.galrolix.kmi.gui.PlayerSavedInventory;
import fr.galrolix.kmi.utils.ChatMessage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class KeepMyInventoryCMD extends CommandManager {

    /**
     * completions[0] holds first-argument completions. completions[1] holds the second-argument
     * completions used after "api".
     */
    private String[][] completions = new String[][]{
            new String[]{
                    "api",
                    "reload",
                    "gui",
            },
            new String[]{
                    "disable",
                    "enable",
                    "toggle",
            }

    };

    /**
     * Players get clickable lines. The console gets plain text with no gui line, since gui only
     * works for players.
     */
    private void showHelp(CommandSender sender){
        sender.sendMessage(Main.transform("&7&m-------------------------"));
        sender.sendMessage(Main.transform("&e&lKMI Help:"));
        sender.sendMessage("");
        if(sender instanceof Player p){
            new ChatMessage(p, "&e/kmi api", "&eClick to run command")
                    .setClickableRunnableCommand("/kmi api")
                    .show();
            new ChatMessage(p, "&e/kmi reload", "&eClick to run command")
                    .setClickableRunnableCommand("/kmi reload")
                    .show();
            // Clicking runs /kmi gui without a name, which opens the sender's own menu.
            new ChatMessage(p, "&e/kmi gui [player]", "&eClick to run command")
                    .setClickableRunnableCommand("/kmi gui")
                    .show();
        }else{
            sender.sendMessage(Main.transform("&e/kmi api"));
            sender.sendMessage(Main.transform("&e/kmi reload"));
        }
        sender.sendMessage(Main.transform("&7&m-------------------------"));
    }

    public KeepMyInventoryCMD(JavaPlugin instance) {
        super(instance, "keepmyinventory");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] cmds) {
        // More than two arguments fall through with no reply. The method always returns true, so
        // Bukkit never shows the usage text.
        if(cmds.length == 0){
            showHelp(sender);
        }else if(cmds.length == 1){
            if(cmds[0].equalsIgnoreCase("reload")){
                // No confirmation is sent to the sender after a reload.
                Main.getInstance().reload();
            }else if(cmds[0].equalsIgnoreCase("gui")){
                if(sender instanceof Player p){
                    // The menu is built for the sender, who is also the viewer.
                    PlayerSavedInventory gui = new PlayerSavedInventory(p);
                    gui.open(p);
                }else{
                    sender.sendMessage("you're not a player !");
                }
            }else{
                showHelp(sender);
            }
        }else if(cmds.length == 2){
            if(cmds[0].equalsIgnoreCase("api")){
                if(cmds[1].equalsIgnoreCase("disable")){
                    try {
                        // A failed config write is only printed, with no confirmation.
                        Main.getMainConfig().disableApi();
                        sender.sendMessage("api disable");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(cmds[1].equalsIgnoreCase("enable")){
                    try {
                        Main.getMainConfig().enableApi();
                        sender.sendMessage("api enable");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(cmds[1].equalsIgnoreCase("toggle")){
                    try {
                        Main.getMainConfig().toggleApiEnable();
                        sender.sendMessage("api toggle");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    showHelp(sender);
                }
            }else if(cmds[0].equalsIgnoreCase("gui")){
                if(sender instanceof Player p){
                    // Only online players resolve, and any other name gets the invalid-player
                    // reply.
                    Player target = Bukkit.getPlayer(cmds[1]);
                    if(target == null){
                        p.sendMessage(ChatMessage.transform("&cInvalid player !"));
                    }else{
                        // The menu shows the target's saves but opens for the sender.
                        PlayerSavedInventory gui = new PlayerSavedInventory(target);
                        gui.open(p);
                    }
                }else{
                    sender.sendMessage("you're not a player !");
                }
            }else{
                showHelp(sender);
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String s, String[] cmds) {
        if (cmds.length == 1) {
            // The full list is returned whatever prefix has been typed.
            return Arrays.stream(completions[0]).toList();
        }else if(cmds.length == 2 && cmds[0].equalsIgnoreCase("api")){
            return Arrays.stream(completions[1]).toList();
        }
        // Null lets Bukkit fall back to online player names, which suits the player argument of
        // gui.
        return null;
    }
}
