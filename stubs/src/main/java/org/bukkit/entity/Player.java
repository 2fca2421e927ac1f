package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** Stand-in for the server API (see README): only what the plug-in calls. */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
