package fr.galrolix.kmi;

import fr.galrolix.kmi.data.SavedInventory;

import java.util.HashMap;

public class Register {
    /**
     * Keyed by the chatting player's UUID string. An entry means their next chat line names a
     * restore target.
     */
    public static HashMap<String, SavedInventory> choosePlayerChat = new HashMap<>();
}
