/*
 * Builds a new player-head stack whose skull meta names the offline player with the given uuid, so
 * the head shows that player.
 */
package fr.galrolix.kmi.utils;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullCreator {

    /**
     * A player head owned by the player with that uuid.
     */
    public static ItemStack itemFromUuid(UUID id) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwningPlayer(Bukkit.getOfflinePlayer(id));
        item.setItemMeta(meta);
        return item;
    }
}
