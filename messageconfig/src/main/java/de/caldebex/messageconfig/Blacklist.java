/*
 * Handles the /blacklist command, which edits an in-memory word list that the chat listener masks
 * and the plugin saves to its config on shutdown. A player must hold blacklist.add,
 * blacklist.remove, blacklist.list or blacklist.clear for the matching subcommand, while any other
 * sender, such as the console, runs the same branches with no permission checks. Unknown
 * subcommands and wrong argument counts print the usage block from sendCommands.
 */
package de.caldebex.messageconfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Blacklist implements CommandExecutor {

	/**
	 * Sent to players who lack the permission for the subcommand they tried; the leading §c
	 * colours it red in chat.
	 */
	public String nopermission = "§cYou don't have enough permissions to do that!";
	/**
	 * Entries are stored lowercased so they match the lowercased chat text in the listener. The
	 * copy-on-write list lets the async chat thread iterate a snapshot while commands change it,
	 * and the plugin swaps in a new list when it loads its config.
	 */
	public List<String> words = new CopyOnWriteArrayList<String>();

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Only the label blacklist is handled; any other label reaches the final return true
		// without a reply.
		if(label.equalsIgnoreCase("blacklist")) {
			if(cs instanceof Player) {
				Player p = (Player) cs;
				// Zero or more than two arguments fall through to the usage block, so args[0]
				// always exists inside this branch.
				if(args.length == 1 || args.length == 2) {
					if(!(args[0].equalsIgnoreCase("add")) && !(args[0].equalsIgnoreCase("remove")) && !(args[0].equalsIgnoreCase("list")) && !(args[0].equalsIgnoreCase("clear"))) {
						sendCommands(cs);
					} else if((args[0].equalsIgnoreCase("add"))) {
						if(p.hasPermission("blacklist.add")) {
							if(args.length == 2) {
								// Lowercasing makes "Bad" and "bad" the same entry, so adding the
								// second one reports a duplicate.
								if(!(words.contains(args[1].toLowerCase()) == true)) {
									words.add(args[1].toLowerCase());
									cs.sendMessage("§3Word §e" + args[1].toLowerCase() +"§3 added to the blacklist!");
								} else {
									cs.sendMessage("§cWord is already on the blacklist!");
								}
							} else {
								sendCommands(cs);
							}
						} else {
							p.sendMessage(nopermission);
						}
					} else if(args[0].equalsIgnoreCase("remove")) {
						if(p.hasPermission("blacklist.remove")) {
							if(args.length == 2) {
								if(words.contains(args[1].toLowerCase()) == true){
									words.remove(args[1].toLowerCase());
									cs.sendMessage("§3Word §e" + args[1].toLowerCase() + "§3 removed from the blacklist!");
								} else {
									cs.sendMessage("§cWord §e" + args[1].toLowerCase() + "§c is not on the blacklist!");
								}
							} else {
								sendCommands(cs);
							}
						} else {
							p.sendMessage(nopermission);
						}
					} else if(args[0].equalsIgnoreCase("list")) {
						if(p.hasPermission("blacklist.list")) {
							String list = "";
							int count = 0;
							// Joins entries with ", " in list order, e.g. [foo, bar] gives "foo,
							// bar"; count stays 0 only when the list is empty.
							for(String word : words) {
								if(list == "") {
									list = word;
								} else {
									list = list + ", " + word;
								}
								count ++;
							}
							if(count == 0) {
								p.sendMessage("§cThe blacklist is empty!");
								return true;
							}
							p.sendMessage("§3Words in the blacklist: §e" + list);
						} else {
							p.sendMessage(nopermission);
						}

					} else if(args[0].equalsIgnoreCase("clear")) {
						if(p.hasPermission("blacklist.clear")) {
							words.clear();
							p.sendMessage("§3Blacklist cleared!");
						} else {
							p.sendMessage(nopermission);
						}
					}
				} else {
					sendCommands(cs);
				}
			} else {
				// Non-player senders reach the same subcommands as players but skip every
				// permission check.
				if(args.length == 1 || args.length == 2) {
					if(!(args[0].equalsIgnoreCase("add")) && !(args[0].equalsIgnoreCase("remove")) && !(args[0].equalsIgnoreCase("list")) && !(args[0].equalsIgnoreCase("clear"))) {
						sendCommands(cs);
					} else if((args[0].equalsIgnoreCase("add"))) {
						if(args.length == 2) {
							if(!(words.contains(args[1].toLowerCase()) == true)) {
								words.add(args[1].toLowerCase());
								cs.sendMessage("§3Word §e" + args[1].toLowerCase() +"§3 added to the blacklist!");
							} else {
								cs.sendMessage("§cWord is already on the blacklist!");
							}
						} else {
							sendCommands(cs);
						}
					} else if(args[0].equalsIgnoreCase("remove")) {
						if(args.length == 2){
							if(words.contains(args[1].toLowerCase()) == true){
								words.remove(args[1].toLowerCase());
								cs.sendMessage("§3Word §e" + args[1].toLowerCase() + "§3 removed from the blacklist!");
							} else {
								cs.sendMessage("§cWord §e" + args[1].toLowerCase() + "§c is not on the blacklist!");
							}
						} else {
							sendCommands(cs);
						}
					} else if(args[0].equalsIgnoreCase("list")) {
						String list = "";
						int count = 0;
						for(String word : words) {
							if(list == "") {
								list = word;
							} else {
								list = list + ", " + word;
							}
							count ++;
						}
						if(count == 0) {
							cs.sendMessage("§cThe blacklist is empty!");
							return true;
						}
						cs.sendMessage("§3Words in the blacklist: §e" + list);
					} else if(args[0].equalsIgnoreCase("clear")) {
						words.clear();
						cs.sendMessage("§3Blacklist cleared!");
					}
				} else {
					sendCommands(cs);
				}
			}
		}
		// Returning true keeps Bukkit from printing the command's registered usage text, since
		// sendCommands already gives help.
		return true;
	}

	/**
	 * Prints the four subcommands between separator lines.
	 */
	public void sendCommands(CommandSender cs) {
		cs.sendMessage("§3]======================================================[");
		cs.sendMessage("§e/blacklist add <word> §3 - Adds a word to the blacklist");
		cs.sendMessage("§e/blacklist remove <word> §3 - Removes a word from the blacklist");
		cs.sendMessage("§e/blacklist list §3- Shows words on blacklist");
		cs.sendMessage("§e/blacklist clear §3- Clears the blacklist");
		cs.sendMessage("§3]======================================================[");
	}
}
