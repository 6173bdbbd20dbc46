/*
 * Applies the configured join, quit, kick and chat formats, and masks blacklisted words in chat.
 * On every event, each handler reads the current settings from the plugin fields and the current
 * word list through the Blacklist object, so values from a later config load are picked up.
 */
package de.caldebex.messageconfig;

import java.util.regex.Pattern;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Event implements Listener {

	private Blacklist blacklist;
	private Main plugin;

	public Event(Main plugin, Blacklist blacklist) {
		this.plugin = plugin;
		this.blacklist = blacklist;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// & colour codes become § and <PLAYERNAME> becomes the player's name; when the toggle is
		// off, the message is set to an empty string.
		if(plugin.join == true) {
			String msg = plugin.joinMessage.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			e.setJoinMessage(msg);
		} else {
			e.setJoinMessage("");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if(plugin.quit == true) {
			String msg = plugin.quitMessage.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			e.setQuitMessage(msg);
		} else {
			e.setQuitMessage("");
		}
	}

	@EventHandler
	public void onKick(PlayerKickEvent e) {
		if(plugin.kick == true) {
			String msg = plugin.kickMessage.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			e.setLeaveMessage(msg);
		} else {
			e.setLeaveMessage("");
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// With chat disabled in the config, every chat message is cancelled.
		if(plugin.message == true) {
			// Masking is a substring replace that ignores case, so the entry "bad" turns "Badge" into
			// "***ge".
			for(String block : blacklist.words) {
				// The contains test on the lowercased text decides whether the regex replace runs;
				// Pattern.quote keeps characters such as . in an entry literal.
				if(e.getMessage().toLowerCase().contains(block)) {
					e.setMessage(e.getMessage().replaceAll("(?iu)" + Pattern.quote(block), "***"));
				}
			}
			String msg = plugin.messageFormat.replace('&', '§');
			msg = msg.replace("<PLAYERNAME>", e.getPlayer().getName());
			// the chat format is a format string, so a literal % in the message must be escaped
			msg = msg.replace("<MESSAGE>", e.getMessage().replace("%", "%%"));
			e.setFormat(msg);
		} else {
			e.setCancelled(true);
		}
	}
}
