package fr.galrolix.kmi;

import fr.galrolix.kmi.data.SavedInventory;

import java.util.concurrent.ConcurrentHashMap;

public class Register {
    /**
     * Keyed by the chatting player's UUID string. An entry means their next chat line names a
     * restore target. Concurrent, since the chat event reads it on an async thread.
     */
    public static ConcurrentHashMap<String, SavedInventory> choosePlayerChat = new ConcurrentHashMap<>();
}
