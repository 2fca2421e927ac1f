/*
 * Checks saving. /si writes a JSON array of snapshots to playerdata/<uuid>.json, /si with a name
 * saves that player, and saves on join, death and quit follow the saveInventoryWhen switches in
 * config.yml.
 */
package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.galrolix.kmi.data.SavedInventory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class SaveTest extends StandInTest {

    @Test
    void siSavesOwnInventoryIntoPlayerData() throws Exception {
        String out = run("join Steve", "give Steve 0 diamond_sword", "give Steve 39 iron_helmet", "cmd Steve /si");
        assertTrue(out.contains("[Steve] Your inventory has been saved !"), out);
        Path path = file("playerdata/" + Bukkit.getPlayer("Steve").getUniqueId() + ".json").toPath();
        JsonObject snapshot = JsonParser.parseString(Files.readString(path)).getAsJsonArray().get(0).getAsJsonObject();
        // The inventory is keyed by slot number as text, so only the filled slots 0 and 39 appear.
        // A save made with /si is labelled "commands".
        assertEquals(Set.of("0", "39"), snapshot.getAsJsonObject("inventory").keySet());
        assertEquals("commands", snapshot.get("event").getAsString());
        // A file that does not parse is left as it is: the next /si neither overwrites nor repairs
        // it.
        Files.writeString(path, "[{\"broken");
        run("cmd Steve /si");
        assertEquals("[{\"broken", Files.readString(path));
    }

    @Test
    void siForAnotherPlayerAndErrors() {
        // A lower-case "alex" still finds Alex. An unknown name gives an error, and the console
        // with no argument gets the help.
        String out = run("join Steve", "join Alex", "cmd Steve /si alex", "cmd Steve /si Nobody", "/si");
        assertTrue(out.contains("[Steve] Inventory of alex has been saved !\n[Steve] Invalid player name: Nobody\n"), out);
        assertTrue(out.contains("[console] Save Inventory Help:"), out);
        assertEquals(1, saved("Alex").size());
        // Steve never saved, so saved() gives null rather than an empty list.
        assertNull(saved("Steve"));
    }

    @Test
    void automaticSavesFollowTheirSwitches() throws Exception {
        // The restart happens before anyone joins, so the first join is saved too. Four events
        // give four snapshots, in the order they happened.
        restartWithConfig("saveInventoryWhen:\n  playerDie: true\n  playerQuit: true\n  playerJoin: true\n");
        run("join Steve", "die Steve", "quit Steve", "join Steve");
        List<String> labels = List.of("player join", "player die", "player quit", "player join");
        assertEquals(labels, saved("Steve").stream().map(SavedInventory::getEvent).toList());
        // With every switch off, the same four events add nothing. The count stays at the four
        // from the earlier run, because the data folder is kept across the restart.
        restartWithConfig("saveInventoryWhen:\n  playerDie: false\n  playerQuit: false\n  playerJoin: false\n");
        run("join Steve", "die Steve", "quit Steve", "join Steve");
        assertEquals(4, saved("Steve").size());
    }
}
