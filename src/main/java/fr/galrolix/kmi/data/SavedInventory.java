/*
 * Holds one snapshot of a player's inventory as a map from slot index to encoded item string,
 * together with the owner's UUID, a timestamp and the name of the trigger, and can write it back
 * into a live player. Every construction assigns a fresh random UUID, so two snapshots of the same
 * items still get distinct ids. The menus show these ids in item lore.
 */
package fr.galrolix.kmi.data;

import fr.galrolix.kmi.listeners.InventoryRestoreEvent;
import fr.galrolix.kmi.utils.ItemManager;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SavedInventory {

    private String event;
    private String playerUuid;
    private String uuid;
    private Date date;
    private Map<Integer, String> inventory;

    public SavedInventory(String playerUuid, Date date, Map<Integer, String> inventory, String event) {
        this.playerUuid = playerUuid;
        this.uuid = UUID.randomUUID().toString();
        this.date = date;
        this.inventory = inventory;
        // A null trigger name falls back to "commands", the same value the three-argument
        // constructor sets.
        if(event == null) this.event = "commands";
        else this.event = event;
    }
    public SavedInventory(String playerUuid, Date date, Map<Integer, String> inventory) {
        this.playerUuid = playerUuid;
        this.uuid = UUID.randomUUID().toString();
        this.date = date;
        this.inventory = inventory;
        event = "commands";
    }

    public String getPlayerUuid() {
        return playerUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public Date getDate() {
        return date;
    }

    public Map<Integer, String> getInventory() {
        return inventory;
    }

    /**
     * Clears the whole inventory first, so slots absent from the map end up empty. An item that
     * fails to decode is skipped and its slot stays empty. Nothing changes when a listener cancels
     * InventoryRestoreEvent.
     */
    public void restore(Player p) {
        InventoryRestoreEvent e = new InventoryRestoreEvent();
        Bukkit.getPluginManager().callEvent(e);
        if(e.isCancelled()){
            return;
        }
        p.getInventory().clear();
        inventory.forEach((pos, encodedItem) -> {
            try {
                ItemStack it =new ItemManager().itemFrom64(encodedItem);
                p.getInventory().setItem(pos, it);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Counts map entries, that is occupied slots, not the number of items in their stacks.
     */
    public int countSlotUses() {
        return getInventory().size();
    }

    public String getEvent() {
        // Falls back to "commands" again whenever the field is null at read time.
        if(event == null) return "commands";
        return event;
    }
}
