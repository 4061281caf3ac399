/*
 * Checks the Heads plug-in end to end by typing join, cmd, tab and inv lines into StandInServer
 * and comparing its printed output with exact strings. The server is created lazily by run and
 * then kept for the rest of one test, so later batches see the players and the config that earlier
 * batches produced. All output goes into one buffer that run clears before each batch. A test can
 * set server to null after "stop" so that the next run enables the plug-in a second time on the
 * same folder.
 */
package de.melriro.heads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.bukkit.plugin.java.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test starts the stand-in server in a fresh folder, which loads the plug-in from
 * target/classes by its plugin.yml, and types console lines as a server owner and players would.
 */
public class HeadsTest {

	/**
	 * This is the default Prefix from config.yml, '&8[&9Heads&8] ', with each & turned into §,
	 * which is how the tests expect the plug-in to send it.
	 */
	static final String PREFIX = "§8[§9Heads§8] ";
	static final String USAGE = PREFIX + "§cUse: /head <player|texture|texturehelp|reload|help>";
	/**
	 * This join line gives Steve only the head permission, and BOTH adds reload; a test types one
	 * of them first so that Steve is online before his cmd lines.
	 */
	static final String HEAD = "join Steve spigot.Heads.head";
	static final String BOTH = HEAD + " spigot.Heads.reload";

	/**
	 * A new empty folder per test, so every test starts without a config.yml and the plug-in has
	 * to write its defaults.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * This is null at the start of every test, because JUnit creates a new instance for each test
	 * method.
	 */
	StandInServer server;

	/** Starts the server unless it runs, types the lines and returns what it printed meanwhile. */
	String run(String... lines) throws Exception {
		// UTF-8 keeps the § codes intact, and autoflush puts each println into the buffer before
		// it is read.
		if (server == null) server = new StandInServer(new File("target/classes"), folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		// The reset comes after the constructor, so the "[server] enabled" line from a first start
		// is dropped from the result.
		out.reset();
		for (String line : lines) server.handle(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	File config() {
		// The folder name comes from the name in plugin.yml.
		return new File(folder.getRoot(), "plugins/Heads/config.yml");
	}

	@Test
	public void enableWritesConfigWithHeaderAndDefaultsAndKeepsEditedValues() throws Exception {
		// With no lines, run only starts the server, which enables the plug-in and writes
		// config.yml.
		run();
		String header = "# This plugin is developed by Examplecraft\n# Name: Heads\n# Version: 1.0\n# File: config.yml\n";
		String written = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
		assertTrue(written, written.startsWith(header));
		assertTrue(written, written.contains("Language: en_lang\n"));
		assertTrue(written, written.contains("Prefix: '&8[&9Heads&8] '\n"));
		// YAML single quoting doubles the apostrophe of don't.
		assertTrue(written, written.contains("NoPermission: '&8[&9Heads&8] &cYou don''t have permissions!'"));

		// Only the prefix colour and text are edited, and then a second enable on the same folder
		// must both use the edited prefix and leave it in the file, so defaults must not overwrite
		// existing values.
		Files.write(config().toPath(), written.replace("&9Heads&8] '", "&aMine&8] '").getBytes(StandardCharsets.UTF_8));
		run("stop");
		server = null;
		assertEquals("[Steve] §8[§aMine§8] §cUse: /head <player|texture|texturehelp|reload|help>\n", run(HEAD, "cmd Steve head"));
		written = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
		assertTrue(written, written.startsWith(header) && written.contains("Prefix: '&8[&aMine&8] '\n"));
	}

	@Test
	public void consoleIsNotAPlayer() throws Exception {
		// The console holds every permission, yet it still gets the not-a-player reply.
		assertEquals("[console] " + PREFIX + "§cYou are not a Player\n", run("cmd console head help"));
	}

	@Test
	public void noArgumentGivesUsageWithEitherPermission() throws Exception {
		assertEquals("[Steve] " + USAGE + "\n", run(BOTH, "cmd Steve head"));
		// The leading slash is removed by StandInServer before the plug-in sees the command.
		assertEquals("[Steve] " + USAGE + "\n", run(HEAD, "cmd Steve /head"));
	}

	@Test
	public void help() throws Exception {
		String[] lines = run(HEAD, "cmd Steve head help").split("\n");
		// The first of the 7 lines is an empty message, and the framed title comes second.
		assertEquals(7, lines.length);
		assertEquals("[Steve] ", lines[0]);
		assertEquals("[Steve] §8-------- " + PREFIX + "§8--------", lines[1]);
		assertEquals("[Steve]  §8» §7/head help §8- §9Show this help", lines[6]);
	}

	@Test
	public void textureHelp() throws Exception {
		String[] lines = run(HEAD, "cmd Steve head texturehelp").split("\n");
		assertEquals(10, lines.length);
		assertEquals("[Steve] §8-------- " + PREFIX + "§8--------", lines[1]);
		assertEquals("[Steve]  §78. §9Now you enter §f/head texture <the copied>", lines[9]);
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		run(BOTH, "join Alex");
		// The file is replaced without a header. The reload confirmation still carries the old
		// prefix, while the next command already uses the new prefix and de_lang. Alex, who has no
		// permissions, gets NoPermission with no prefix added.
		Files.write(config().toPath(), "Language: de_lang\nPrefix: '&7[H] '\nNoPermission: '&cNein'\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("[Steve] " + PREFIX + "§aThe §7config.yml §awas reloaded!\n"
				+ "[Steve] §7[H] §cNutze: /head <player|texture|texturehelp|reload|help>\n"
				+ "[Alex] §cNein\n",
				run("cmd Steve head reload", "cmd Steve head", "cmd Alex head"));
	}

	@Test
	public void playerHead() throws Exception {
		// "head player Notch" prints nothing, so the first line of output is the usage reply to
		// the second command.
		assertEquals("[Steve] " + PREFIX + "§cUse: /head <player> <name>\n"
				+ "[Steve's inventory] SKULL_ITEM x1 damage 3 name §9Notch owner Notch\n",
				run(HEAD, "cmd Steve head player Notch", "cmd Steve head player", "inv Steve"));
	}

	@Test
	public void textureHead() throws Exception {
		String[] lines = run(HEAD, "cmd Steve head texture 1a2b", "cmd Steve head texture", "inv Steve").split("\n");
		assertEquals("[Steve] " + PREFIX + "§cUse: /head <texture> <texture>", lines[0]);
		// The owner is null because the head's profile has no name; the rest of the line is the
		// Base64 textures value, which is decoded back to the skin JSON.
		String head = "[Steve's inventory] SKULL_ITEM x1 damage 3 name §9Heads owner null textures ";
		assertTrue(lines[1], lines[1].startsWith(head));
		assertEquals("{textures:{SKIN:{url:\"http://textures.minecraft.net/texture/1a2b\"}}}",
				new String(Base64.getDecoder().decode(lines[1].substring(head.length())), StandardCharsets.UTF_8));
	}

	@Test
	public void unknownSubcommandGivesUsage() throws Exception {
		assertEquals("[Steve] " + USAGE + "\n", run(BOTH, "cmd Steve head heads"));
	}

	@Test
	public void withoutPermission() throws Exception {
		assertEquals("[Alex] " + PREFIX + "§cYou don't have permissions!\n", run("join Alex", "cmd Alex head player Notch"));
		// Lacking only the reload permission gives the usage text, not the no-permission message.
		assertEquals("[Steve] " + USAGE + "\n", run(HEAD, "cmd Steve head reload"));
	}

	@Test
	public void tabCompletion() throws Exception {
		// These cases show that an empty word lists all five subcommands, and that for "h"
		// texturehelp is offered next to help. Where the plug-in returns null, the server lists
		// online names that start with the last word, ignoring case, so "a" gives Alex. A
		// permissionless Alex and the console get all names, and the console is also sent the
		// not-a-player message.
		assertEquals("[Steve's completions] [player, texture, texturehelp, reload, help]\n"
				+ "[Steve's completions] [player]\n"
				+ "[Steve's completions] [texture, texturehelp]\n"
				+ "[Steve's completions] [reload]\n"
				+ "[Steve's completions] [help, texturehelp]\n"
				+ "[Steve's completions, player names] [Alex]\n"
				+ "[Alex's completions, player names] [Steve, Alex]\n"
				+ "[console] " + PREFIX + "§cYou are not a Player\n"
				+ "[console's completions, player names] [Steve, Alex]\n",
				run(HEAD, "join Alex", "tab Steve head ", "tab Steve head p", "tab Steve head t", "tab Steve head r",
						"tab Steve head h", "tab Steve head player a", "tab Alex head ", "tab console head "));
	}
}
