/*
 * Builds one chat line for a player with the BungeeCord chat API and sends it. Each constructor
 * translates '&' colour codes in the text and wraps the result in a single TextComponent. The
 * setters then attach hover text or a click action to that same component and return this for
 * chaining, and show() sends it. The component holds only one click action, so a later
 * setClickable call replaces an earlier one, including the run-command set by the four-argument
 * constructor.
 */
package fr.galrolix.kmi.utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatMessage {

	
	private TextComponent component;
	private Player player;
	private String message;
	private String hoverMessage;
	
	
	public ChatMessage(Player player, String message) {
		this.message = transform(message);
		this.player = player;
		this.component = new TextComponent(this.message);
	}
	
	
	public ChatMessage(Player player, String message, String hover) {
		this.message = transform(message);
		this.player = player;
		this.component = new TextComponent(this.message);
		
		setHoverMessage(hover);
	}
	
	
	public ChatMessage(Player player, String message, String hover, String commandOnClick) {
		this.message = transform(message);
		this.player = player;
		this.component = new TextComponent(this.message);
		
		setHoverMessage(hover);
		setClickableRunnableCommand(commandOnClick);
	}
	
	
	/**
	 * Replaces any earlier hover text; the stored hoverMessage is the translated form, so
	 * "&aSaved" is kept as "§aSaved".
	 */
	public ChatMessage setHoverMessage(String message) {
		this.hoverMessage = transform(message);
		Content content = new Text(this.hoverMessage);
		component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, content));
		
		return this;
	}
	
	
	public ChatMessage setClickableOpenUrl(String url) {
		component.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
		return this;
	}
	
	
	public ChatMessage setClickableSuggestCommand(String suggestion) {
		component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, suggestion));
		return this;
	}
	
	
	public ChatMessage setClickableRunnableCommand(String command) {
		component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
		return this;
	}
	
	
	/**
	 * Sends through player.spigot() so that the component's hover and click events reach the
	 * client along with the text.
	 */
	public void show() {
		this.player.spigot().sendMessage(component);
	}
	
	
	/**
	 * Only an '&' followed by a valid colour or format character is translated; any other '&'
	 * stays as it is.
	 */
	public static String transform(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	
	public Player getPlayer() {
		return player;
	}
	public String getMessage() {
		return message;
	}
	public String getHoverMessage() {
		return hoverMessage;
	}
	public TextComponent getComponent() {
		return component;
	}
	
	
}
