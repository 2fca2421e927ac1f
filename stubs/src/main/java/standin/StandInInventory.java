package standin;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a server's inventory (see README): its slots and its title. A player's has 41 slots:
 * 0-35 main, 36-39 boots to helmet, 40 offhand.
 */
public class StandInInventory implements PlayerInventory {
    private final ItemStack[] items;
    final String title;

    public StandInInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }
}
