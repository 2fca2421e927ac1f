package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.Set;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class SaveTest extends StandInTest {

    @Test
    void siSavesOwnInventoryIntoPlayerData() throws Exception {
        String out = run("join Steve", "give Steve 0 diamond_sword", "give Steve 39 iron_helmet", "cmd Steve /si");
        assertTrue(out.contains("[Steve] Your inventory has been saved !"), out);
        String json = Files.readString(file("playerdata/" + Bukkit.getPlayer("Steve").getUniqueId() + ".json").toPath());
        JsonObject snapshot = JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(Set.of("0", "39"), snapshot.getAsJsonObject("inventory").keySet());
        assertEquals("commands", snapshot.get("event").getAsString());
    }
}
