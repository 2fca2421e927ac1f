package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class KmiCommandTest extends StandInTest {

    static String hello() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:3030/api/hello").openConnection();
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void reloadTakesNewMessages() throws Exception {
        Files.writeString(file("languages.yml").toPath(),
                Files.readString(file("languages.yml").toPath()).replace("Your inventory has been saved !", "&aSaved again"));
        String out = run("join Steve", "cmd Steve /kmi reload", "cmd Steve /si");
        assertTrue(out.contains("[Steve] Saved again"), out);
    }

    @Test
    void reloadStartsAndStopsTheApi() throws Exception {
        run("/kmi api enable", "/kmi reload");
        assertEquals("Hello World :)", hello());
        run("/kmi api disable", "/kmi reload");
        assertThrows(IOException.class, KmiCommandTest::hello);
    }
}
