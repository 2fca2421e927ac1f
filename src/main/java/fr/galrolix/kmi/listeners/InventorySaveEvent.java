/*
 * Custom Bukkit event that carries a player, a date and an event label, and lets any listener
 * cancel it. All instances share the one static HandlerList, returned both by getHandlers and by
 * the static getHandlerList the server looks up, so every listener for this event sits in a single
 * list.
 */
package fr.galrolix.kmi.listeners;

import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class InventorySaveEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	
	private Player player;
	private Date date;
	private String event;
	/**
	 * Starts false in the constructor; a listener calling setCancelled(true) sets it, and the code
	 * that fires the event can read it afterwards through isCancelled.
	 */
	private boolean isCancelled;
	
	
	public InventorySaveEvent(Player p, Date d, String event) {
		this.player = p;
		this.date = d;
		this.event = event;
		this.isCancelled = false;
	}
	
	public Player getPlayer() {
		return this.player;
	}
	
	public Date getDate() {
		return this.date;
	}
	
	public String getEvent() {
		return this.event;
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
	

	@Override
	public boolean isCancelled() {
		return this.isCancelled;
	}

	@Override
	public void setCancelled(boolean b) {
		this.isCancelled = b;
	}

}
