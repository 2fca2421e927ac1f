package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Stand-in for the server API (see README): a configuration read and written with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration, and the error is printed. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try(Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> map = new Yaml().load(reader);
            if(map != null) {
                config.root.putAll(map);
            }
        } catch(IOException | YAMLException | ClassCastException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }
}
