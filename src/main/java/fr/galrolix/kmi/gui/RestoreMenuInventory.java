/*
 * Asks how to apply a chosen snapshot: into the clicking player's own inventory, or into another
 * player named later in chat. The 27-slot menu holds the back item in slot 11, placed by the base
 * class on open, and the two choices in slots 13 and 15. Back returns to the menu passed as last.
 */
package fr.galrolix.kmi.gui;

import fr.galrolix.kmi.Register;
import fr.galrolix.kmi.data.SavedInventory;
import fr.galrolix.kmi.utils.ChatMessage;
import fr.galrolix.kmi.utils.ItemManager;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class RestoreMenuInventory extends Inventory implements Backwardable {

    private ItemStack backIt;
    private ItemStack restoreToMeIt;
    private ItemStack restoreForPlayerIt;
    private ItemManager itm;
    private Inventory last;
    private SavedInventory savedInventory;

    public RestoreMenuInventory(SavedInventory inventory, Inventory last) {
        super(27, "&eRestore ?");
        this.savedInventory = inventory;
        this.last = last;
        this.itm = new ItemManager();
        init();
    }

    private void init() {
        backIt = itm.createItem("&eBack", Material.CLAY_BALL);
        restoreForPlayerIt = itm.createItem("&eChoose a player", Material.DROPPER, "&7Select a player to set this inventory", "&7&lAll inventory of the user will be clear !");
        restoreToMeIt = itm.createItem("&eRestore it to me", Material.SLIME_BLOCK,  "&7&lAll inventory of the user will be clear !");

        getInv().setItem(13, restoreToMeIt);
        getInv().setItem(15, restoreForPlayerIt);
    }

    @Override
    public int getSlotBackItem() {
        return 11;
    }

    @Override
    public ItemStack getBackItem() {
        return backIt;
    }

    @Override
    public Inventory getLastInventory() {
        return last;
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack it = e.getCurrentItem();
        e.setCancelled(true);
        if(it.isSimilar(restoreToMeIt)) {
            // Restoring fires InventoryRestoreEvent first. If a listener cancels it, the inventory
            // is left as it was, but the menu still closes and the sound still plays.
            savedInventory.restore(p);
            p.closeInventory();
            p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 5);
        } else if(it.isSimilar(restoreForPlayerIt)) {
            // Parks the snapshot in the shared map under the clicker's UUID string, replacing any
            // entry already stored for that player. The chat prompt below then asks for the target
            // username.
            Register.choosePlayerChat.put(p.getUniqueId().toString(), savedInventory);
            p.closeInventory();
            new ChatMessage(p, "&eType player username or type 'cancel' to cancel", "&eClick to cancel", "cancel").show();
        }
    }
}
