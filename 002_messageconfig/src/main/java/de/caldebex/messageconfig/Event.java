package de.caldebex.messageconfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Event implements Listener {

	private Main plugin;

	public Event(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (plugin.join) {
			// Every '&' becomes '§', the section sign the client reads as a color code
			// prefix, so "&6" in the config becomes a color code.
			String msg = plugin.joinMessage.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			e.setJoinMessage(msg);
		} else {
			e.setJoinMessage("");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (plugin.quit) {
			String msg = plugin.quitMessage.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			e.setQuitMessage(msg);
		} else {
			e.setQuitMessage("");
		}
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		if (plugin.kick) {
			String msg = plugin.kickMessage.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			// The leave message is what other players are shown when this player is kicked.
			e.setLeaveMessage(msg);
		} else {
			e.setLeaveMessage("");
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (plugin.message) {
			String msg = plugin.messageFormat.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			// The chat text becomes part of a format string, so '%' must be escaped
			msg = msg.replace("<MESSAGE>", e.getMessage().replace("%", "%%"));
			e.setFormat(msg);
		} else {
			// When formatting is switched off, chat is dropped entirely instead of using the
			// default format.
			e.setCancelled(true);
		}
	}
	
	
}
