/*
 * Displays one saved inventory read-only in a 54-slot menu laid out like the player's own: main
 * slots 0 to 35, a glass separator row, then armor and offhand shifted one row down. The bottom
 * row also holds the owner's head with the save date, a restore button that opens the confirmation
 * menu, and the back item the base class puts in slot 51 to reopen the page this preview came
 * from.
 */
package fr.galrolix.kmi.gui;

import fr.galrolix.kmi.data.SavedInventory;
import fr.galrolix.kmi.utils.ItemManager;
import fr.galrolix.kmi.utils.SkullCreator;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PreviewSavedInventory extends Inventory implements Backwardable {

    private Inventory last;
    private SavedInventory inventory;
    private ItemManager itm;
    private ItemStack back;
    private ItemStack restoreIt;
    private ItemStack playerSkull;

    public PreviewSavedInventory(Inventory last, SavedInventory inventory) {
        super(54, "&ePreview");
        this.last = last;
        this.inventory = inventory;
        this.itm = new ItemManager();
        init();
    }

    private void init() {
        back = itm.createItem("&eBack", Material.CLAY_BALL);
        restoreIt = itm.createItem("&eRestore", Material.TARGET, "&7Restore this inventory");
        playerSkull = SkullCreator.itemFromUuid(UUID.fromString(inventory.getPlayerUuid()));
        // Requires the owner to be online when the preview is built, since the name is taken from
        // the live player.
        String playerName = Bukkit.getPlayer(UUID.fromString(inventory.getPlayerUuid())).getName();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, new Locale("EN", "en"));
        playerSkull = itm.createItem(playerSkull, "&e" + playerName, "&r", "&7Saved on " + format.format(inventory.getDate()));

        ItemStack glass = itm.createItem("&e↑ Inventory ↑", Material.BLACK_STAINED_GLASS_PANE, "&a↓ Armor ↓");
        // Fills the separator row, 36 through 44; the armor row below starts at 45.
        for(int i = 36; i < 45; i++) { getInv().setItem(i, glass); }
        // Slot 50 gets a separator too, so the shifted armor row ends at 49 and the buttons sit at
        // 51 to 53.
        getInv().setItem(50, glass);

        //restore head & btn
        getInv().setItem(52, playerSkull);
        getInv().setItem(53, restoreIt);

        inventory.getInventory().forEach((pos, encodedItem) -> {
            try {
                ItemStack it =itm.itemFrom64(encodedItem);
                // armor and offhand slots (36+) are shown below the separator row
                if(pos >= 36) pos = pos + 9;
                // Slot 36 lands at 45 and slot 40 at 49. A decoding failure is printed and leaves
                // its slot empty.
                getInv().setItem(pos, it);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack it = e.getCurrentItem();
        // Cancelling keeps the displayed items from being taken, and the base class handles the
        // back click afterwards.
        e.setCancelled(true);

        if(it.isSimilar(restoreIt)) {
            RestoreMenuInventory gui = new RestoreMenuInventory(inventory, this);
            gui.open(p);
        }
    }

    @Override
    public int getSlotBackItem() {
        return 51;
    }

    @Override
    public ItemStack getBackItem() {
        return back;
    }

    @Override
    public Inventory getLastInventory() {
        return last;
    }

}
