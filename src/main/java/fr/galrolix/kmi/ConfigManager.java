package fr.galrolix.kmi;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One yml file of the data folder, copied from the jar when it is missing, loaded once when the
 * object is built.
 */
public class ConfigManager {

    private File file;
    private FileConfiguration config;

    public ConfigManager(JavaPlugin instance, String fileName) {
        this.file = new File(instance.getDataFolder(), fileName);
        if(!file.exists()){
            instance.saveResource(fileName, false);
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public File getFile() {
        return file;
    }
}
