/*
 * Listens for player death, quit and join, and saves a snapshot of the inventory into the player's
 * save file when the main config's matching flag is on, tagging each snapshot with a reason label.
 * It also captures chat lines from players who have an entry in Register.choosePlayerChat. Such a
 * line is cancelled and then read on the server thread, either as exit/cancel or as the name of
 * the online player who receives that saved snapshot.
 */
package fr.galrolix.kmi;

import fr.galrolix.kmi.utils.ChatMessage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EventManager implements Listener {

    /**
     * Registering in the constructor means creating the object is enough to start receiving
     * events.
     */
    public EventManager(JavaPlugin instance){
        instance.getServer().getPluginManager().registerEvents(this, instance);
    }

    @EventHandler
    public void onPlayerDie(PlayerDeathEvent e) {
        if(!Main.getMainConfig().saveInventoryWhenPlayerDie()){
            return;
        }
        Player p = e.getEntity();
        // The label becomes the snapshot's event text, which later appears in the hover text of
        // the /ri list entries.
        new SaveInventory("player die").save(p);
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        if(!Main.getMainConfig().saveInventoryWhenPlayerQuit()){
            return;
        }
        Player p = e.getPlayer();
        new SaveInventory("player quit").save(p);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if(!Main.getMainConfig().saveInventoryWhenPlayerJoin()){
            return;
        }
        Player p = e.getPlayer();
        new SaveInventory("player join").save(p);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        String msg = e.getMessage();
        String uuid = p.getUniqueId().toString();
        // Players without a pending entry chat normally. Cancelling keeps the typed name out of
        // public chat.
        if(Register.choosePlayerChat.containsKey(uuid)){
            e.setCancelled(true);
            // The chat event fires on an async thread, so the answer is handled on the server
            // thread, where an earlier line may already have taken the entry.
            Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
                if(!Register.choosePlayerChat.containsKey(uuid)) return;
                if(msg.equalsIgnoreCase("exit") || msg.equalsIgnoreCase("cancel")){
                    p.sendMessage(ChatMessage.transform("&c&lcancelled"));
                    Register.choosePlayerChat.remove(uuid);
                    return;
                }
                Player player = Bukkit.getPlayer(msg);
                // The entry is kept, so the player's next chat line is another try.
                if(player == null){
                    p.sendMessage(ChatMessage.transform("&cInvalid player name ! try another one"));
                    return;
                }
                // The inventory is restored before the entry is removed. It goes to the named
                // player, not to the player who typed the name.
                Register.choosePlayerChat.get(uuid).restore(player);
                Register.choosePlayerChat.remove(uuid);
                p.sendMessage(ChatMessage.transform("&aInventory restored for player '"+ player.getName() + "&a'"));
                player.sendMessage(ChatMessage.transform("&aYour inventory has been restored !"));
            });
        }
    }

}
