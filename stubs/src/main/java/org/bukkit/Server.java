// Stand-in for the Bukkit game server, which no registry here serves: loads the plug-in that
// plugin.yml names, as a server does, and takes console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Set<String> ops = new HashSet<String>();
	private JavaPlugin plugin;

	/** Plug-ins keep their data under folder/plugins; everything shown goes to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8)).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Enables the plug-in, takes lines until "stop" or the end of input, then disables it. */
	@SuppressWarnings("unchecked")
	public void run(BufferedReader in) throws Exception {
		Map<String, Object> description;
		try(InputStream yml = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +", 3);
			if(words.length < 2 || !playerLine(words)) {
				dispatch(out::println, line.trim());
			}
		}
		plugin.onDisable();
	}

	/** Runs op, join, quit, kick and chat lines; false for any other line. */
	private boolean playerLine(String[] words) throws ReflectiveOperationException {
		Player player = new OnlinePlayer(words[1]);
		switch(words[0]) {
		case "op":
			ops.add(words[1]);
			return true;
		case "join":
			PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
			pluginManager.callEvent(join);
			show(join.getJoinMessage());
			return true;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + words[1] + " left the game");
			pluginManager.callEvent(quit);
			show(quit.getQuitMessage());
			return true;
		case "kick":
			PlayerKickEvent kick = new PlayerKickEvent(player, "§e" + words[1] + " left the game");
			pluginManager.callEvent(kick);
			show(kick.getLeaveMessage());
			return true;
		case "chat":
			if(words.length < 3) {
				return false;
			}
			if(words[2].startsWith("/")) {
				dispatch(player, words[2].substring(1));
				return true;
			}
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
			pluginManager.callEvent(chat);
			if(!chat.isCancelled()) {
				// Formats with the name given on the line, whereas Bukkit passes the player's
				// display name to the chat format.
				out.println(String.format(chat.getFormat(), words[1], chat.getMessage()));
			}
			return true;
		default:
			return false;
		}
	}

	private void show(String message) {
		if(message != null && !message.isEmpty()) {
			out.println(message);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = plugin.getCommand(words[0]);
		if(command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			// The boolean that onCommand returns is dropped and no permission is tested here,
			// whereas Bukkit's plugin command checks its plugin.yml permission and sends the usage
			// text when onCommand returns false.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private class OnlinePlayer implements Player {

		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		/** Operators have every permission, other players none. */
		@Override
		public boolean hasPermission(String permission) {
			return ops.contains(name);
		}

		@Override
		public void sendMessage(String message) {
			out.println("[to " + name + "] " + message);
		}
	}
}
