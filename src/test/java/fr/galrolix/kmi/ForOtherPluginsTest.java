/*
 * Checks what another plug-in can do with KMI: cancel the save and restore events, and call
 * SaveInventory directly. Each test registers its listener under the KMI plug-in instance, so the
 * plug-in's own events reach it.
 */
package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.galrolix.kmi.listeners.InventoryRestoreEvent;
import fr.galrolix.kmi.listeners.InventorySaveEvent;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class ForOtherPluginsTest extends StandInTest {

    @Test
    void cancelledSaveWritesNothing() {
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onSave(InventorySaveEvent e) {
                e.setCancelled(true);
            }
        }, Main.getInstance());
        run("join Steve", "give Steve 0 stone", "cmd Steve /si");
        // The /si save has already met the cancelling listener. A direct save also returns false
        // when cancelled, and since there is no playerdata folder, neither save wrote a file.
        assertFalse(new SaveInventory().save(Bukkit.getPlayer("Steve")));
        assertFalse(file("playerdata").exists());
    }

    @Test
    void cancelledRestoreKeepsInventory() {
        // The listener is registered only after the save, so the snapshot exists and only the
        // restore is cancelled. The bread given later in slot 1 must still be there.
        run("join Steve", "give Steve 0 stone", "cmd Steve /si", "give Steve 1 bread");
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onRestore(InventoryRestoreEvent e) {
                e.setCancelled(true);
            }
        }, Main.getInstance());
        String out = run("cmd Steve /ri restore " + saved("Steve").get(0).getUuid(), "inv Steve");
        assertTrue(out.contains("0: STONE\n1: BREAD"), out);
    }

    @Test
    void saveInventoryCalls() {
        run("join Steve", "give Steve 0 stone", "cmd Steve /si");
        Player steve = Bukkit.getPlayer("Steve");
        String uuid = saved("Steve").get(0).getUuid();
        // Lookup by uuid ignores case, because the upper-cased uuid still finds the snapshot. An
        // unknown uuid gives null.
        assertEquals(uuid, new SaveInventory().get(uuid.toUpperCase(), steve).getUuid());
        assertNull(new SaveInventory().get(UUID.randomUUID().toString(), steve));
        // save(String) throws for text that is not a uuid, and also for the uuid of a player who
        // has quit.
        assertThrows(IllegalArgumentException.class, () -> new SaveInventory().save("not-a-uuid"));
        run("quit Steve");
        assertThrows(IllegalArgumentException.class, () -> new SaveInventory().save(steve.getUniqueId().toString()));
    }
}
