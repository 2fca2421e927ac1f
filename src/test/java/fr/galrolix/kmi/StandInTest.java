package fr.galrolix.kmi;

import fr.galrolix.kmi.data.SavedInventory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Loads the built plug-in on the stand-in server in a temporary folder and runs console lines, as a
 * person at the stand-in's console would.
 */
public abstract class StandInTest {

    @TempDir
    protected File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(root, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.load(new File("target/classes"));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /** Restarts the server with this config.yml in place. */
    protected void restartWithConfig(String yml) throws Exception {
        stop();
        Files.writeString(file("config.yml").toPath(), yml);
        start();
    }

    /** Runs the lines and returns what they printed. */
    protected String run(String... lines) {
        output.reset();
        for(String line : lines){
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    protected File file(String name) {
        return new File(root, "plugins/KMI/" + name);
    }

    protected List<SavedInventory> saved(String player) {
        return new SaveInventory().get(Bukkit.getPlayer(player));
    }
}
