/*
 * Plugin entry point that wires the blacklist command and the chat listener to one shared
 * Blacklist. On enable it loads the message formats, toggles and word list from the config, and on
 * disable it writes the word list back.
 */
package de.caldebex.messageconfig;

import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private Blacklist blacklist = new Blacklist();
	public String joinMessage;
	public String quitMessage;
	public String messageFormat;
	public String kickMessage;
	public boolean join;
	public boolean quit;
	public boolean message;
	public boolean kick;

	@Override
	public void onEnable() {
		// The executor and listener are registered before loadConfig swaps in the saved word list;
		// this works because both hold the Blacklist object, not the list itself.
		this.getCommand("blacklist").setExecutor(blacklist);
		this.getServer().getPluginManager().registerEvents(new Event(this, blacklist), this);
		loadConfig();
	}
	
	@Override
	public void onDisable() {
		FileConfiguration cfg = this.getConfig();
		cfg.set("Blacklist", blacklist.words);
		this.saveConfig();
	}

	public void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		if(cfg == null) {
			return;
		}
		cfg.addDefault("Messages.JoinMessage", "&7[&a+&7] &6<PLAYERNAME>");
		cfg.addDefault("Messages.QuitMessage", "&7[&c-&7] &6<PLAYERNAME>");
		cfg.addDefault("Messages.KickMessage", "&7[&e!&7] &6<PLAYERNAME>");
		cfg.addDefault("Messages.MessageFormat", "&6<PLAYERNAME> &8 >> &r<MESSAGE>");
		cfg.addDefault("Boolean.JoinMessage", true);
		cfg.addDefault("Boolean.QuitMessage", true);
		cfg.addDefault("Boolean.KickMessage", false);
		cfg.addDefault("Boolean.Messages", true);
		// copyDefaults adds any missing keys to the config, and the saveConfig at the end writes
		// them to the file, so a fresh install starts with kick messages off.
		cfg.options().copyDefaults(true);
		
		// A missing Blacklist key yields an empty list.
		blacklist.words = new CopyOnWriteArrayList<String>(cfg.getStringList("Blacklist"));
		this.joinMessage = cfg.getString("Messages.JoinMessage");
		this.quitMessage = cfg.getString("Messages.QuitMessage");
		this.kickMessage = cfg.getString("Messages.KickMessage");
		this.messageFormat = cfg.getString("Messages.MessageFormat");
		this.join = cfg.getBoolean("Boolean.JoinMessage");
		this.quit = cfg.getBoolean("Boolean.QuitMessage");
		this.kick = cfg.getBoolean("Boolean.KickMessage");
		this.message = cfg.getBoolean("Boolean.Messages");
		this.saveConfig();
		
		
	}
}
