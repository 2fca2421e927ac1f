/*
 * Caches four switches from config.yml: whether to save inventories on death, on join and on quit,
 * and whether the API is on. The three save switches stay fixed for the life of the instance. The
 * API switch can change at runtime: the new value is written to the loaded config, saved to disk
 * and then read back into the field.
 */
package fr.galrolix.kmi.configs;

import fr.galrolix.kmi.ConfigManager;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MainConfigFile extends ConfigManager {

    private boolean saveInventoryWhenPlayerDie;
    private boolean saveInventoryWhenPlayerJoin;
    private boolean saveInventoryWhenPlayerQuit;
    private boolean isApiEnable;

    public MainConfigFile(JavaPlugin instance) {
        super(instance, "config.yml");

        // Keys are dotted paths into nested sections, and a missing key reads as false.
        this.saveInventoryWhenPlayerDie = getConfig().getBoolean("saveInventoryWhen.playerDie");
        this.saveInventoryWhenPlayerJoin = getConfig().getBoolean("saveInventoryWhen.playerJoin");
        this.saveInventoryWhenPlayerQuit = getConfig().getBoolean("saveInventoryWhen.playerQuit");
        this.isApiEnable = getConfig().getBoolean("api.enable");
    }

    public boolean saveInventoryWhenPlayerDie() {
        return saveInventoryWhenPlayerDie;
    }

    public boolean saveInventoryWhenPlayerJoin() {
        return saveInventoryWhenPlayerJoin;
    }
    public boolean saveInventoryWhenPlayerQuit() {
        return saveInventoryWhenPlayerQuit;
    }
    public boolean isApiEnable() {
        return isApiEnable;
    }
    public void toggleApiEnable() throws IOException {
        // If save throws, the loaded config already holds the new value but the cached field keeps
        // the old one, because the re-read below is skipped.
        getConfig().set("api.enable", !isApiEnable());
        getConfig().save(getFile());

        this.isApiEnable = getConfig().getBoolean("api.enable");
    }
    public void disableApi() throws IOException {
        getConfig().set("api.enable", false);
        getConfig().save(getFile());

        this.isApiEnable = getConfig().getBoolean("api.enable");
    }
    public void enableApi() throws IOException {
        getConfig().set("api.enable", true);
        getConfig().save(getFile());

        this.isApiEnable = getConfig().getBoolean("api.enable");
    }
}
