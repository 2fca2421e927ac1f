/*
 * Every item gets the same Meta, a SkullMeta whatever the material, unlike Bukkit, where the meta
 * class depends on the material and air has none.
 */
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Stand-in for the server API (see README): type, amount and meta. Serializable, so that it passes
 * through BukkitObjectOutputStream and BukkitObjectInputStream.
 */
public class ItemStack implements Serializable {
    private final Material type;
    private final int amount;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /** A copy: changes show only once it is handed to setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here, while Bukkit takes null as clearing the meta.
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    /** Same type and meta, whatever the amount. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && stack.meta.equals(meta);
    }

    private static class Meta implements SkullMeta, Serializable, Cloneable {
        private String displayName;
        private List<String> lore;
        private UUID owner;

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : List.copyOf(lore);
        }

        @Override
        public boolean setOwningPlayer(OfflinePlayer player) {
            owner = player == null ? null : player.getUniqueId();
            return true;
        }

        Meta copy() {
            try {
                return (Meta) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Meta m && Objects.equals(displayName, m.displayName)
                    && Objects.equals(lore, m.lore) && Objects.equals(owner, m.owner);
        }

        @Override
        public int hashCode() {
            return Objects.hash(displayName, lore, owner);
        }
    }
}
