/*
 * Turns item stacks into Base64 text and back through Bukkit's object streams, so that an item can
 * be kept as a plain string, and sets names and lore on menu items. itemFrom64 reads back what
 * itemTo64 writes. Both createItem forms end in the one that edits the stack's meta, which changes
 * and returns the very stack it is given.
 */
package fr.galrolix.kmi.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Encodes items as Base64 strings for the saved inventories, and builds the named items of the
 * menus.
 */
public class ItemManager {

    public String itemTo64(ItemStack item) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes);
            out.writeObject(item);
            // Closing before toByteArray flushes the object stream's buffer into the byte array,
            // so the encoded bytes hold the whole item.
            out.close();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        }catch (IOException e){
            throw new IllegalStateException("Unable to save item stack", e);
        }
    }

    /**
     * Any decoding failure, including a string that is no Base64, is an IOException.
     */
    public ItemStack itemFrom64(String data) throws IOException {
        try {
            // Base64 text that does not decode throws IllegalArgumentException here, which the
            // catch below turns into an IOException.
            BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)));
            ItemStack item = (ItemStack) in.readObject();
            in.close();
            return item;
        }catch (ClassNotFoundException | IllegalArgumentException | ClassCastException e){
            throw new IOException("Unable to decode item stack", e);
        }
    }

    public ItemStack createItem(String name, Material material, String... lore) {
        return createItem(new ItemStack(material), name, lore);
    }

    /**
     * Sets the display name and lore, with '&' codes translated.
     */
    public ItemStack createItem(ItemStack item, String name, String... lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatMessage.transform(name));
        // Each lore line is translated on its own, and an empty lore gives an empty list, not
        // null.
        meta.setLore(Arrays.stream(lore).map(ChatMessage::transform).toList());
        item.setItemMeta(meta);
        return item;
    }
}
