/*
 * Shows a player's saved inventories as a paged 54-slot menu. Each page holds up to 36 snapshots
 * in slots 0 to 35, a glass separator row in 36 to 44, and arrows for previous (46) and next (52).
 * Every page is a new instance sharing the same list, and clicking a snapshot opens its preview
 * with this page as the place to go back to.
 */
package fr.galrolix.kmi.gui;

import fr.galrolix.kmi.SaveInventory;
import fr.galrolix.kmi.data.SavedInventory;
import fr.galrolix.kmi.utils.ItemManager;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerSavedInventory extends Inventory {

    private final int maxInventoryPerPage = 36;
    private ItemStack nextIt;
    private ItemStack previousIt;
    private List<SavedInventory> inventories;
    private int currentPage;
    private ItemManager itm;

    public PlayerSavedInventory(int currentPage, List<SavedInventory> inventories) {
        super(54, "Page " + currentPage);
        this.currentPage = currentPage;
        this.inventories = inventories;
        init();
    }
    public PlayerSavedInventory(Player p) {
        super(54, "Page 0");
        // Starts at page 0 with the list loaded through SaveInventory.
        this.inventories = new SaveInventory().get(p);
        this.currentPage = 0;
        init();
    }

    private void init() {
        this.itm = new ItemManager();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, new Locale("EN", "en"));

        // Page 0 gets no previous arrow, so previousIt stays null there and cannot match a click.
        if(currentPage != 0) {
            previousIt = itm.createItem("&ePrevious", Material.ARROW);
            getInv().setItem(46, previousIt);
        }
        for(int i = 36; i < 45; i++) { getInv().setItem(i, itm.createItem("&r", Material.BLACK_STAINED_GLASS_PANE)); }
        if(inventories != null && inventories.size() > 0) {
            // A next arrow appears only when snapshots remain past this page: with 80 of them,
            // page 0 tests 80 > 36 (true) and page 2 tests 80 > 108 (false).
            if (inventories.size() > maxInventoryPerPage * (currentPage + 1)) {
                nextIt = itm.createItem("&eNext", Material.NAME_TAG);
                getInv().setItem(52, nextIt);
            }

            for(int i = 0; i < maxInventoryPerPage; i++) {
                int currentInv = i + (maxInventoryPerPage * currentPage);
                // Stops at the end of the list, so on page 2 of 80 snapshots only indices 72 to 79
                // fill slots 0 to 7.
                if(currentInv+1 > inventories.size()) break;
                SavedInventory inv = inventories.get(currentInv);
                getInv().setItem(i, itm.createItem("&e" + format.format(inv.getDate()), Material.CHEST, "&7" + inv.getEvent(), "&7" + inv.getUuid()));
            }
        }
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack it = e.getCurrentItem();
        int slot = e.getRawSlot();
        e.setCancelled(true);
        // Empty slots never get here, because the base click handler drops clicks on null or air
        // items. The computed index therefore always points at a snapshot shown on this page.
        if(slot >= 0 && slot <= 35) {
            SavedInventory inv = inventories.get(slot + (maxInventoryPerPage * currentPage));
            PreviewSavedInventory gui = new PreviewSavedInventory(this, inv);
            gui.open(p);
        } else if(it.isSimilar(nextIt)) {
            PlayerSavedInventory gui = new PlayerSavedInventory(currentPage + 1, inventories);
            gui.open(p);
        } else if(it.isSimilar(previousIt)) {
            PlayerSavedInventory gui = new PlayerSavedInventory(currentPage -1, inventories);
            gui.open(p);
        }
    }
}
