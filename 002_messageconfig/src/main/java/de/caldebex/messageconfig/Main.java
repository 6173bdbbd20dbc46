/*
 * Reads message templates and on/off switches from the plugin config into public fields that the
 * join, quit, kick and chat listener reads on each event. onEnable registers that listener and
 * then calls loadConfig to fill the fields.
 */
package de.caldebex.messageconfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Templates keep '&' color codes and the <PLAYERNAME> and <MESSAGE> placeholders, which the
	 * listener replaces on each event.
	 */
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
		getServer().getPluginManager().registerEvents(new Event(this), this);
		loadConfig();
	}

	public void loadConfig() {
		FileConfiguration cfg = getConfig();
		if (cfg == null) {
			return;
		} else {
			cfg.addDefault("Messages.JoinMessage", "&7[&a+&7] &6<PLAYERNAME>");
			cfg.addDefault("Messages.QuitMessage", "&7[&c-&7] &6<PLAYERNAME>");
			cfg.addDefault("Messages.KickMessage", "&7[&e!&7] &6<PLAYERNAME>");
			cfg.addDefault("Messages.MessageFormat", "&6<PLAYERNAME> &8 >> &r<MESSAGE>");
			cfg.addDefault("Boolean.JoinMessage", true);
			cfg.addDefault("Boolean.QuitMessage", true);
			cfg.addDefault("Boolean.KickMessage", false);
			cfg.addDefault("Boolean.Messages", true);
			// With copyDefaults on, the defaults above fill any keys missing from config.yml, and
			// saveConfig then writes those keys back to the file.
			cfg.options().copyDefaults(true);
			
			
			this.joinMessage = cfg.getString("Messages.JoinMessage");
			this.quitMessage = cfg.getString("Messages.QuitMessage");
			this.kickMessage = cfg.getString("Messages.KickMessage");
			this.messageFormat = cfg.getString("Messages.MessageFormat");
			this.join = cfg.getBoolean("Boolean.JoinMessage");
			this.quit = cfg.getBoolean("Boolean.QuitMessage");
			this.kick = cfg.getBoolean("Boolean.KickMessage");
			this.message = cfg.getBoolean("Boolean.Messages");
			
			saveConfig();
		}
	}

}
