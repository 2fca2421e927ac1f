package fr.galrolix.kmi.listeners;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class InventoryRestoreEvent extends Event implements Cancellable {

	/**
	 * Shared by every instance, since Bukkit keeps listeners per event class, not per event.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	
	public InventoryRestoreEvent() {
	}
	
	
	
	@Override
	public boolean isCancelled() {
		return false;
	}
	

	@Override
	public void setCancelled(boolean b) {
		
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	
}
