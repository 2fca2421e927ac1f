/*
 * Loads player-facing message templates from languages.yml once, at construction, and hands them
 * out with placeholders filled. Each template is read by key and passed through
 * ChatMessage.transform before being cached in a field, so the getters only do string substitution
 * on the cached text. Edits to the file are not seen until a new instance is built.
 */
package fr.galrolix.kmi.configs;

import fr.galrolix.kmi.ConfigManager;
import fr.galrolix.kmi.utils.ChatMessage;

import org.bukkit.plugin.java.JavaPlugin;

public class LanguageConfigFile extends ConfigManager {

    private String ownInventoryRestored;
    private String ownInventorySaved;
    private String playerInventoryRestored;
    private String playerInventorySaved;
    private String invalidPlayerName;
    private String invalidInventoryUuid;
    private String invalidPreviewUuid;

    public LanguageConfigFile(JavaPlugin instance) {
        super(instance, "languages.yml");

        this.ownInventoryRestored = ChatMessage.transform(getConfig().getString("ownInventoryRestored"));
        this.ownInventorySaved = ChatMessage.transform(getConfig().getString("ownInventorySaved"));
        this.playerInventoryRestored = ChatMessage.transform(getConfig().getString("playerInventoryRestored"));
        this.playerInventorySaved = ChatMessage.transform(getConfig().getString("playerInventorySaved"));
        this.invalidPlayerName = ChatMessage.transform(getConfig().getString("invalidPlayerName"));
        this.invalidInventoryUuid = ChatMessage.transform(getConfig().getString("invalidInventoryUuid"));
        this.invalidPreviewUuid = ChatMessage.transform(getConfig().getString("invalidPreviewUuid"));
    }

    public String getOwnInventoryRestoredMessage() {
        return ownInventoryRestored;
    }

    public String getOwnInventorySavedMessage() {
        return ownInventorySaved;
    }

    /**
     * Every %player% occurrence is replaced with the username, so '%player% restored' with name X
     * gives 'X restored'. The two messages without a parameter are returned exactly as cached.
     */
    public String getPlayerInventoryRestoredMessage(String username) {
        return playerInventoryRestored.replaceAll("%player%", username);
    }

    public String getPlayerInventorySavedMessage(String username) {
        return playerInventorySaved.replaceAll("%player%", username);
    }

    public String getInvalidPlayerNameMessage(String username) {
        return invalidPlayerName.replace("%player%", username);
    }
    /**
     * %uuid% is replaced with the text the caller supplied, exactly as given.
     */
    public String getInvalidInventoryUuidMessage(String uuid) {
        return invalidInventoryUuid.replace("%uuid%", uuid);
    }
    public String getInvalidPreviewUuidMessage(String uuid) {
        return invalidPreviewUuid.replace("%uuid%", uuid);
    }
}
