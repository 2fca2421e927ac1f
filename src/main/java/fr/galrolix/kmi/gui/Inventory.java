package fr.galrolix.kmi.gui;

import fr.galrolix.kmi.Main;
import fr.galrolix.kmi.utils.ChatMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Each instance owns one Bukkit inventory and listens for events only between open and close.
 */
public abstract class Inventory implements Listener {

    private org.bukkit.inventory.Inventory inv;

    public Inventory(int size, String title) {
        this.inv = Bukkit.createInventory(null, size, ChatMessage.transform(title));
    }

    public void open(Player p) {
        // The back item is placed at open time, so it overwrites anything the subclass put in that
        // slot.
        if(this instanceof Backwardable backwardable) {
            if(backwardable.getBackItem() != null)
                getInv().setItem(backwardable.getSlotBackItem(), backwardable.getBackItem());
        }
        p.openInventory(inv);

        // Must come after openInventory. Opening fires a close event for the previous view, which
        // may be this one, and that event would unregister this listener if it were already
        // registered.
        register();
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if(e.getInventory().equals(inv)) unregister();
    }

    protected void register() {
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
    }

    protected void unregister() {
        InventoryClickEvent.getHandlerList().unregister(this);
        InventoryCloseEvent.getHandlerList().unregister(this);
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        org.bukkit.inventory.Inventory inventory = e.getInventory();
        ItemStack it = e.getCurrentItem();
        // Clicks on empty or air slots stop here, so neither onClick nor the back check ever sees
        // a null item.
        if(it == null || it.getType() == Material.AIR) return;
        // Only clicks whose event inventory equals this view's own inventory reach onClick and the
        // back check.
        if(!inventory.equals(inv)) return;
        onClick(e);
        if(this instanceof Backwardable back) {
            if(back.getBackItem() == null) return;
            // isSimilar ignores stack size, so any item matching the back item's type and meta
            // triggers navigation.
            if (it.isSimilar(back.getBackItem())) {
                if (back.getLastInventory() == null) p.closeInventory();
                else back.getLastInventory().open(p);
            }
        }
    }

    public abstract void onClick(InventoryClickEvent e);

    public org.bukkit.inventory.Inventory getInv() {
        return inv;
    }
}
