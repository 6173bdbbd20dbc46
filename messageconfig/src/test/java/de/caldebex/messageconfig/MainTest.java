/*
 * Drives the plug-in through whole server runs: run feeds console lines to org.bukkit.Server,
 * which loads the plug-in named in plugin.yml, enables it, handles each line, disables it and
 * returns all printed output. Runs in one test share a temporary folder, so config.yml written by
 * one run is read by the next.
 */
package de.caldebex.messageconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Each job of the plug-in, loaded by the stand-in server from plugin.yml and driven by console lines.
 */
public class MainTest {

	@TempDir
	File folder;

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Each argument becomes one console line; reading stops at end of input or at a stop line,
		// and then the plug-in is disabled.
		new Server(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString(StandardCharsets.UTF_8);
	}

	private File config() {
		return new File(folder, "plugins/MessageConfig/config.yml");
	}

	private void writeConfig(String yaml) throws Exception {
		config().getParentFile().mkdirs();
		Files.writeString(config().toPath(), yaml);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void configWrittenOnFirstStartAndReadOnTheNext() throws Exception {
		// With no lines the plug-in is only enabled and disabled, yet the default config must be
		// on disk afterwards.
		run();
		Map<String, Map<String, Object>> cfg = new Yaml().load(Files.readString(config().toPath()));
		assertEquals(Map.of("JoinMessage", "&7[&a+&7] &6<PLAYERNAME>", "QuitMessage", "&7[&c-&7] &6<PLAYERNAME>", "KickMessage", "&7[&e!&7] &6<PLAYERNAME>", "MessageFormat", "&6<PLAYERNAME> &8 >> &r<MESSAGE>"), cfg.get("Messages"));
		assertEquals(Map.of("JoinMessage", true, "QuitMessage", true, "KickMessage", false, "Messages", true), cfg.get("Boolean"));

		// Keys missing from this file fall back to defaults, so chat stays on while the join line
		// prints nothing; the output is the chat line alone, in the file's format, and darn it
		// becomes *** it.
		writeConfig("Messages:\n  MessageFormat: '&c<PLAYERNAME>: <MESSAGE>'\nBoolean:\n  JoinMessage: false\nBlacklist:\n- darn\n");
		assertEquals("§cAlex: *** it\n", run("join Alex", "chat Alex darn it"));
	}

	@Test
	public void joinMessage() throws Exception {
		assertEquals("§7[§a+§7] §6Alex\n", run("join Alex"));
	}

	@Test
	public void quitMessage() throws Exception {
		assertEquals("§7[§c-§7] §6Alex\n", run("quit Alex"));
	}

	@Test
	public void kickMessage() throws Exception {
		writeConfig("Boolean:\n  KickMessage: true\n");
		assertEquals("§7[§e!§7] §6Alex\n", run("kick Alex"));
	}

	@Test
	public void chatFormatMasksBlacklistedWords() throws Exception {
		// Masking ignores case, so DaRn is caught, and a four-letter word becomes three stars; the
		// percent sign must come through unchanged although Server builds the line with
		// String.format.
		assertEquals("§3Word §edarn§3 added to the blacklist!\n§6Alex §8 >> §r*** it, *** 100% sure\n", run("blacklist add darn", "chat Alex darn it, DaRn 100% sure"));
	}

	@Test
	public void switchedOffMessagesShowNothing() throws Exception {
		writeConfig("Boolean:\n  QuitMessage: false\n  Messages: false\n");
		// Kick is off by default, so none of the three lines prints anything.
		assertEquals("", run("quit Alex", "kick Alex", "chat Alex hello"));
	}

	@Test
	public void addByPlayerWithPermission() throws Exception {
		// The op line grants Alex every permission; the slash turns his chat into a command, so
		// replies carry his prefix, and DARN is listed in lower case.
		assertEquals("[to Alex] §3Word §edarn§3 added to the blacklist!\n[to Alex] §3Words in the blacklist: §edarn\n", run("op Alex", "chat Alex /blacklist add DARN", "chat Alex /blacklist list"));
	}

	@Test
	public void remove() throws Exception {
		assertTrue(run("blacklist add a", "blacklist add b", "blacklist remove a", "blacklist list").endsWith("§3Word §ea§3 removed from the blacklist!\n§3Words in the blacklist: §eb\n"));
	}

	@Test
	public void list() throws Exception {
		assertTrue(run("blacklist add a", "blacklist add b", "blacklist list").endsWith("§3Words in the blacklist: §ea, b\n"));
	}

	@Test
	public void clear() throws Exception {
		assertTrue(run("blacklist add a", "blacklist clear", "blacklist list").endsWith("§3Blacklist cleared!\n§cThe blacklist is empty!\n"));
	}

	@Test
	public void usageAndPermissions() throws Exception {
		String out = run("blacklist", "blacklist foo", "blacklist add a b", "chat Bob /blacklist clear");
		// Split with limit -1 keeps the trailing empty piece, so three footers give four pieces:
		// one usage block each for the bare command, the unknown subcommand and add with two
		// words, while Bob, not op, gets none.
		assertEquals(3, out.split("§e/blacklist clear §3- Clears the blacklist\n", -1).length - 1);
		assertTrue(out.endsWith("§3]======================================================[\n[to Bob] §cYou don't have enough permissions to do that!\n"));
	}

	@Test
	public void blacklistKeptAcrossRestarts() throws Exception {
		run("blacklist add darn", "stop");
		assertTrue(Files.readString(config().toPath()).contains("Blacklist:\n- darn\n"));
		assertEquals("§3Words in the blacklist: §edarn\n", run("blacklist list"));
	}

	@Test
	public void blacklistErrorsForConsoleAndPlayer() throws Exception {
		// The same lines run from the console and then as Alex's slash commands; contains allows
		// for the [to Alex] prefix, and add A repeats a because case is ignored.
		for(String prefix : List.of("", "chat Alex /")) {
			String out = run("op Alex", prefix + "blacklist add a", prefix + "blacklist add A", prefix + "blacklist remove b", prefix + "blacklist clear", prefix + "blacklist list", prefix + "blacklist add");
			assertTrue(out.contains("§cWord is already on the blacklist!\n"), out);
			assertTrue(out.contains("§cWord §eb§c is not on the blacklist!\n"), out);
			assertTrue(out.contains("§cThe blacklist is empty!\n"), out);
			assertTrue(out.contains("§e/blacklist add <word> §3 - Adds a word to the blacklist\n"), out);
		}
	}
}
