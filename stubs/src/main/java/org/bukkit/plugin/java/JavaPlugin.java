// Stand-in for the Bukkit API, which no registry here serves: the base class of a plug-in, given
// its server, data folder and plugin.yml commands by the Server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	public void init(Server server, File dataFolder, Set<String> commandNames) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		for(String name : commandNames) {
			commands.put(name, new Command());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	/** The command that plugin.yml declares under this name, or null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration();
			config.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}
}
