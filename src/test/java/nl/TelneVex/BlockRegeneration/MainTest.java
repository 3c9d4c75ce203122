/*
 * Runs the BlockRegeneration plug-in inside a scripted Server and checks exactly what it prints
 * and what it writes to config.yml. Each test starts with a fresh server and a temporary
 * config.yml holding only level 2 under settings. That file is written before loading, so enabling
 * reads it. Console lines such as perm, walk, tick and slash commands go through run, which
 * returns only their own output.
 */
package nl.TelneVex.BlockRegeneration;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Drives Main as the stand-in server loads it; config.yml starts with one key set. */
public class MainTest {
	private static final String PREFIX = "§8[§aBlockRegeneration§8] §7";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Server server = new Server();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private Path config;

	@Before
	public void enable() throws Exception {
		config = folder.newFolder("BlockRegeneration").toPath().resolve("config.yml");
		Files.writeString(config, "settings:\n  level: 2\n");
		// The folder root acts as the plugins directory, and plugin.yml and the default config.yml
		// come from the test class path.
		server.load(getClass().getClassLoader(), folder.getRoot());
		// Output is redirected only after loading, so anything printed during enable is not
		// captured; UTF-8 is needed for the § colour codes.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
	}

	@After
	public void restore() {
		System.setOut(out);
	}

	/** Feeds console lines to the server; returns what it printed. */
	private String run(String... lines) throws Exception {
		// Clearing first makes each call return only the lines its own input produced.
		printed.reset();
		for (String line : lines) server.console(line);
		return printed.toString("UTF-8");
	}

	@Test
	public void enableWritesTheDefaultsAndKeepsTheFilesValues() throws Exception {
		assertTrue(Files.readString(config).matches("(?s).*level: 2.*block: 41.*"));
	}

	@Test
	public void effectOnTheBlockIsTakenAwayAfterTheDuration() throws Exception {
		// After 199 ticks the effect is still on, and the single next tick removes it.
		assertEquals("* bob gets REGENERATION amplifier 2 duration 100000\n[bob] " + PREFIX + "§aYou feel regenerated!\n",
				run("perm bob blockregeneration.use", "walk bob gold_block", "tick 199"));
		assertEquals("* bob loses REGENERATION amplifier 2 duration 100000\n", run("tick 1"));
	}

	@Test
	public void refusedWithoutPermission() throws Exception {
		assertEquals("[bob] " + PREFIX + "§cYou may not use this block.\n", run("walk bob gold_block"));
	}

	@Test
	public void nothingOnAnotherBlockOrDuringTheDelayAfterARefusalOrAnEffect() throws Exception {
		// The refusal at tick 0 starts a delay: 599 ticks later the same walk is silent, and at
		// tick 600 a walk on stone is silent only because the block is wrong.
		run("walk bob gold_block", "perm bob blockregeneration.use", "tick 599");
		assertEquals("", run("walk bob gold_block", "tick 1", "walk bob stone"));
		assertTrue(run("walk bob gold_block").contains("gets"));
		// Granting an effect starts the delay too; the removal printed meanwhile says loses, not
		// gets.
		assertFalse(run("tick 599", "walk bob gold_block").contains("gets"));
	}

	@Test
	public void usageWithoutExactlyOneArgument() throws Exception {
		String usage = PREFIX + "This is a plugin by PluginAuthor. usage /blockregeneration <args>\n";
		assertEquals("[bob] " + usage + "[console] " + usage, run("bob /br", "console /blockregeneration a b"));
	}

	@Test
	public void reloadReadsAHandEdit() throws Exception {
		// 1 is stone's id in Material, so after reload, walking on stone triggers the effect.
		Files.writeString(config, Files.readString(config).replace("block: 41", "block: 1"));
		assertEquals("[console] " + PREFIX + "Config has been reloaded.\n", run("console /br reload"));
		assertTrue(run("perm bob blockregeneration.use", "walk bob stone").contains("gets"));
	}

	@Test
	public void disableAndEnableAreSaved() throws Exception {
		assertEquals("[console] " + PREFIX + "The plugin has been disabled.\n",
				run("perm bob blockregeneration.use", "console /br disable", "walk bob gold_block"));
		assertTrue(Files.readString(config).contains("enabled: false"));
		assertTrue(run("console /br enable", "walk bob gold_block").contains("gets"));
		assertTrue(Files.readString(config).contains("enabled: true"));
	}

	@Test
	public void noReplyWithoutTheSubcommandsPermission() throws Exception {
		assertEquals("", run("bob /br reload", "bob /br disable"));
		assertTrue(Files.readString(config).contains("enabled: true"));
	}

	@Test
	public void colourCodesKeepADoubledAmpersand() {
		// A doubled ampersand leaves one literal ampersand, while &a becomes a colour code.
		assertEquals("§aTom & Jerry", Chat.translatecolors("&aTom && Jerry"));
	}
}
