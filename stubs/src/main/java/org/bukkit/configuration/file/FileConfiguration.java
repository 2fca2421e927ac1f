package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the server API (see README): nested maps, reached by dotted paths. */
public abstract class FileConfiguration {
    protected final Map<String, Object> root = new LinkedHashMap<>();

    private Object get(String path) {
        Object node = root;
        for(String key : path.split("\\.")) {
            if(!(node instanceof Map<?, ?> map)) {
                return null;
            }
            node = map.get(key);
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** False for a missing key or one that holds no boolean. */
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> node = root;
        for(int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        // A null value is stored under its key here, unlike Bukkit, where setting null removes the
        // key.
        node.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract String saveToString();
}
