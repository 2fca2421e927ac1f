/*
 * Drives /kmi from the test console. Reload rereads languages.yml and config.yml. The api
 * subcommands write api.enable into config.yml, and the HTTP API is started or stopped from that
 * flag at enable, reload and disable. Help output and tab completion are checked as printed lines.
 */
package fr.galrolix.kmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class KmiCommandTest extends StandInTest {

    /**
     * Calls the API's hello endpoint on local port 3030 and returns the body. When nothing listens
     * there, the call throws IOException, which the tests use to show that the API is down.
     */
    static String hello() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:3030/api/hello").openConnection();
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void reloadTakesNewMessages() throws Exception {
        // Edits the copied languages.yml on disk. The new message only appears after /kmi reload,
        // and the & colour code does not show in the printed text.
        Files.writeString(file("languages.yml").toPath(),
                Files.readString(file("languages.yml").toPath()).replace("Your inventory has been saved !", "&aSaved again"));
        String out = run("join Steve", "cmd Steve /kmi reload", "cmd Steve /si");
        assertTrue(out.contains("[Steve] Saved again"), out);
    }

    @Test
    void reloadStartsAndStopsTheApi() throws Exception {
        // Each flag change is followed by a reload, which brings the API in line with the flag.
        run("/kmi api enable", "/kmi reload");
        assertEquals("Hello World :)", hello());
        run("/kmi api disable", "/kmi reload");
        assertThrows(IOException.class, KmiCommandTest::hello);
    }

    @Test
    void startsTheApiWhenEnabledAndStopsItOnDisable() throws Exception {
        assertTrue(file("languages.yml").exists());
        assertThrows(IOException.class, KmiCommandTest::hello);
        // restartWithConfig writes config.yml between stop and start, so the plug-in enables with
        // the API on. stop() then disables the plug-in, and the port no longer answers.
        restartWithConfig("api:\n  enable: true\n");
        assertEquals("Hello World :)", hello());
        stop();
        assertThrows(IOException.class, KmiCommandTest::hello);
    }

    @Test
    void apiSwitchesWriteConfig() {
        String[] lines = {"/kmi api enable", "/kmi api toggle", "/kmi api toggle", "/kmi api disable"};
        // toggle flips the stored value: after enable it gives false, then true. disable gives
        // false whatever the value was.
        boolean[] expected = {true, false, true, false};
        for(int i = 0; i < lines.length; i++){
            run(lines[i]);
            assertEquals(expected[i], YamlConfiguration.loadConfiguration(file("config.yml")).getBoolean("api.enable"), lines[i]);
        }
    }

    @Test
    void helpAndTabCompletion() {
        String out = run("join Steve", "cmd Steve /kmi", "/kmi");
        assertTrue(out.contains("[Steve] /kmi gui [player]\n  hover: Click to run command\n  click: RUN_COMMAND /kmi gui"), out);
        assertTrue(out.contains("[console] /kmi reload\n[console] -----"), out);
        // A trailing space completes the next argument. /kmi gives api, reload and gui, and "/ri
        // list S" offers the online players whose names start with S.
        out = run("tab Steve /kmi ", "tab Steve /kmi api ", "tab Steve /ri ", "tab Steve /ri list S");
        assertEquals("completions: api, reload, gui\ncompletions: disable, enable, toggle\n"
                + "completions: restore, preview, list\ncompletions: Steve\n", out);
    }
}
