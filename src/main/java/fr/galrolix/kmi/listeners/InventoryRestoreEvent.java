package fr.galrolix.kmi.listeners;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class InventoryRestoreEvent extends Event implements Cancellable {

	/**
	 * Shared by every instance, since Bukkit keeps listeners per event class, not per event.
	 */
	private static final HandlerList handlers = new HandlerList();

	private boolean isCancelled;
	
	
	public InventoryRestoreEvent() {
	}
	
	
	
	@Override
	public boolean isCancelled() {
		return this.isCancelled;
	}
	

	@Override
	public void setCancelled(boolean b) {
		this.isCancelled = b;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Looked up by the server when a plug-in registers a listener for this event.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}

	
}
