/*
 * Serves as the plugin entry point. On enable it builds the two config objects, the event
 * listener, the commands and the optional HTTP API, and on disable it stops the API. The instance
 * and configs live in static fields, so other classes reach them through the static getters.
 */
package fr.galrolix.kmi;

import fr.galrolix.kmi.api.KMIApi;
import fr.galrolix.kmi.configs.LanguageConfigFile;
import fr.galrolix.kmi.configs.MainConfigFile;
import fr.galrolix.kmi.data.CommandManager;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main instance;
    private KMIApi api;
    private static LanguageConfigFile languageConfigFile;
    private static MainConfigFile mainConfigFile;

    @Override
    public void onEnable() {
        instance = this;
        getDataFolder().mkdirs();
        languageConfigFile = new LanguageConfigFile(this);
        // The main config must exist before KMIApi is built, because its constructor checks
        // isApiEnable, and before any EventManager handler runs.
        mainConfigFile = new MainConfigFile(this);
        new EventManager(this);
        CommandManager.register(this);
        api = new KMIApi();
    }

    @Override
    public void onDisable() {
        instance = null;
        api.stop();
    }

    /**
     * Stops the API, reads both config files again, then starts the API if api.enable says so.
     */
    public void reload(){
        api.stop();
        languageConfigFile = new LanguageConfigFile(this);
        mainConfigFile = new MainConfigFile(this);
        api = new KMIApi();
    }

    /**
     * Turns '&' color codes into Minecraft color codes, so "&aHi" becomes a green "Hi".
     */
    public static String transform(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static MainConfigFile getMainConfig(){
        return mainConfigFile;
    }

    public static LanguageConfigFile getLanguageConfig(){
        return languageConfigFile;
    }

    public static Main getInstance(){
        return instance;
    }
}
