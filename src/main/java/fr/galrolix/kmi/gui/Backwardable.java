/*
 * Marks a menu whose back item, when clicked, reopens a previous menu.
 */
package fr.galrolix.kmi.gui;

import org.bukkit.inventory.ItemStack;

public interface Backwardable {

    int getSlotBackItem();
    ItemStack getBackItem();
    Inventory getLastInventory();
}
