/*
 * Prints what the player receives instead of sending it to a client; a sound prints only its name,
 * and its location, volume and pitch are ignored.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a server's player (see README): a name, the UUID an offline-mode server gives it, an
 * inventory and an open window. What it receives is printed.
 */
public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID id;
    private final StandInInventory inventory = new StandInInventory(41, null);
    StandInInventory window;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public Location getLocation() {
        // A fresh default location on each call, not where the player stands.
        return new Location();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print(name, "sound " + sound);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                server.show(name, component);
            }
        };
    }

    /** Closes the window already open, then opens this one. */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        window = (StandInInventory) inventory;
        return () -> inventory;
    }

    @Override
    public void closeInventory() {
        if(window != null) {
            server.callEvent(new InventoryCloseEvent(this, window));
            window = null;
        }
    }
}
