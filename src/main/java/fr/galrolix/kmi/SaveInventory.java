package fr.galrolix.kmi;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import fr.galrolix.kmi.data.SavedInventory;
import fr.galrolix.kmi.listeners.InventorySaveEvent;
import fr.galrolix.kmi.utils.ItemManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Stores playerdata/<uuid>.json in the plugin data folder as a JSON list of snapshots. Each save
 * rewrites the whole list with the new snapshot appended.
 */
public class SaveInventory {
    /**
     * Label sent with InventorySaveEvent and stored in each snapshot; null when built with the
     * no-arg constructor.
     */
    private String event;

    private final Gson gson = new Gson();

    /** Set by load when the player's file exists but can't be read or parsed. */
    private boolean unreadable;

    public SaveInventory(){

    }

    public SaveInventory(String event){
        this.event = event;
    }

    /**
     * Return the inventory saved corresponding to the param
     * @param uuid the saved inventory uuid to search in the saved inventories of the player
     * @param player the player
     * @return the Inventory or null if not found
     */

    public SavedInventory get(String uuid,  @Nonnull Player player){
        // Matching ignores case. Null is returned for a missing file, an empty list or no match.
        List<SavedInventory> inv = load(player);
        if(inv != null && inv.size()>0){
            for(SavedInventory savedInventory : inv){
                if(savedInventory.getUuid().equalsIgnoreCase(uuid)){
                    return savedInventory;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * return all saved inventories of the player or null if not has one
     * @param player the player
     * @return the saved inventories of the player
     */

    public List<SavedInventory> get(@Nonnull Player player){
        return load(player);
    }

    /**
     * Save the player inventory
     * @param player the player to save
     * @return true if the event has not been cancelled and the file was written
     */

    public boolean save(Player player){
        // Throws on null. Returns false without writing when a listener cancels
        // InventorySaveEvent.
        if(player == null){
            throw new IllegalArgumentException("Player is null !");
        }
        if(callEvent(player)){
            return saveIntoFile(player, getNewInventoriesSaved(player));
        }
        return false;
    }

    /**
     * Save the player inventory
     * @param uuid the player uuid to save
     * @return true if the event has not been cancelled and the file was written
     */

    public boolean save(String uuid){
        // UUID.fromString throws IllegalArgumentException on a malformed string. An offline player
        // throws as well.
        Player p = Bukkit.getPlayer(UUID.fromString(uuid));
        if(p == null){
            throw new IllegalArgumentException("Player is null !");
        }
        if(callEvent(p)){
            return saveIntoFile(p, getNewInventoriesSaved(p));
        }
        return false;
    }

    /**
     * Save the player inventory
     * @param uuid the player uuid to save
     * @return true if the event has not been cancelled and the file was written
     */

    public boolean save(UUID uuid){
        Player p = Bukkit.getPlayer(uuid);
        if(p == null){
            throw new IllegalArgumentException("Player is null !");
        }
        if(callEvent(p)){
            return saveIntoFile(p, getNewInventoriesSaved(p));
        }
        return false;
    }

    private boolean callEvent(Player p){
        // Fired synchronously, so listeners can cancel before anything is read or written. True
        // means go ahead.
        InventorySaveEvent e = new InventorySaveEvent(p, new Date(), event);
        Bukkit.getPluginManager().callEvent(e);
        return !e.isCancelled();
    }

    private List<SavedInventory> getNewInventoriesSaved(Player player){
        // A missing or empty file gives a list holding only this new snapshot. An unreadable one
        // gives null, so that saveIntoFile doesn't write over the snapshots it holds.
        SavedInventory saveInv = createSavedInventory(player);
        unreadable = false;
        List<SavedInventory> saved = load(player);
        if(unreadable){
            return null;
        }
        if(saved==null){
            saved = new ArrayList<>();
        }
        saved.add(saveInv);
        return saved;
    }

    private SavedInventory createSavedInventory(Player player){
        Map<Integer, String> inventory = new HashMap<>();
        // Keys are slot indexes in getContents() order. Null and AIR slots are skipped but still
        // advance i, so items in slots 0 and 3 are stored under keys 0 and 3 only.
        int i = 0;
        for(ItemStack itemStack : player.getInventory().getContents()){
            if(itemStack != null && itemStack.getType()!=Material.AIR) {
                inventory.put(i, new ItemManager().itemTo64(itemStack));
            }
            i++;
        }
        return new SavedInventory(player.getUniqueId().toString(), new Date(), inventory, event);
    }

    /**
     * Never returns an empty list: a missing file, an empty JSON array and any read or parse error
     * all give null. A read or parse error also sets unreadable.
     */
    private List<SavedInventory> load(Player p){
        String playerUuid = p.getUniqueId().toString();
        try {
            File file = new File(Main.getInstance().getDataFolder(), "playerdata/"+playerUuid+".json");
            if (!file.exists()) {
                return null;
            }
            byte[] encoded = Files.readAllBytes(Paths.get(file.getAbsolutePath()));
            if(!file.exists() || !file.canRead()){
                return null;
            }
            String str = new String(encoded);
            List<SavedInventory> inv = gson.fromJson(str, new TypeToken<List<SavedInventory>>(){}.getType());
            if(inv==null || inv.size()==0){
                return null;
            }
            return inv;
        }catch (Exception e){
            e.printStackTrace();
            unreadable = true;
            return null;
        }
    }

    private boolean saveIntoFile(Player p, List<SavedInventory> inventories){
        if(inventories == null){
            return false;
        }
        String uuid = p.getUniqueId().toString();
        try {
            File file = new File(Main.getInstance().getDataFolder(), "playerdata/"+uuid+".json");
            // Creates playerdata on the first save. FileWriter truncates the old content before
            // the full list is written.
            file.getParentFile().mkdirs();
            if(!file.exists()) {
                file.createNewFile();
            }
            try(FileWriter fw = new FileWriter(file)){
                fw.write(gson.toJson(inventories));
                fw.flush();
            }
            return true;
        }catch (IOException ex){
            ex.printStackTrace();
            return false;
        }
    }

}
