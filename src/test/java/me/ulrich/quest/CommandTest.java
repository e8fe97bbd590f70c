/*
 * Drives the uquestclan admin command from the console and checks its replies against texts read
 * from config.yml and lang.yml. Each reply is captured by slicing the console's message list from
 * its size before the command, then stripping colour codes. The quest file is then read from disk
 * to confirm what each command saved.
 */
package me.ulrich.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

	static String strip(String s) {
		// Drops a § or & code and the one code character after it, so "&aDone" becomes "Done";
		// null passes through unchanged.
		return s == null ? null : s.replaceAll("[§&][0-9a-fk-orA-FK-OR]", "");
	}

	YamlConfiguration yml(String file) {
		return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), file));
	}

	/** The longest placeholder-free piece of a configured text. */
	String txt(String file, String key) {
		String best = "";
		// Splits the text on %name% placeholders and keeps the longest trimmed piece, so "Quest
		// %quest% created successfully" gives "created successfully"; the key must exist, or split
		// throws on null.
		for (String s : strip(yml(file).getString(key)).split("%[a-z_]+%")) if (s.trim().length() > best.length()) best = s.trim();
		return best;
	}

	String cmd(String sub, String part) {
		return txt("config.yml", "Commands.uquestclan." + sub + "." + part);
	}

	/** Runs a console line and returns what the console got, colour codes stripped. */
	List<String> run(String line) {
		List<String> all = server.getConsoleSender().getMessages();
		// n marks where this command's output begins in the console's messages.
		int n = all.size();
		console(line);
		return all.subList(n, all.size()).stream().map(CommandTest::strip).toList();
	}

	void says(String line, String fragment) {
		List<String> got = run(line);
		// The failure message names the command, everything it printed, and the text it lacked.
		assertTrue(got.stream().anyMatch(s -> s.contains(fragment)), line + " -> " + got + " lacks " + fragment);
	}

	@Test
	void adminCommandsEditTheQuestFile() {
		List<String> subs = List.copyOf(yml("config.yml").getConfigurationSection("Commands.uquestclan").getKeys(false));
		// The config defines twelve subcommands; help prints a header plus one line per subcommand
		// in the config's key order, and an unknown subcommand prints the same help.
		assertEquals(12, subs.size());
		for (String line : new String[] {"uquestclan", "uquestclan help", "uquestclan what"}) {
			List<String> got = run(line);
			assertEquals(13, got.size(), line + " -> " + got);
			assertTrue(got.get(0).contains(txt("lang.yml", "header help command")), got.get(0));
			for (int i = 0; i < 12; i++) assertTrue(got.get(i + 1).contains(cmd(subs.get(i), "show")), got.toString());
		}
		says("uquestclan create mine Iron Hunt", cmd("create", "success"));
		says("uquestclan settype mine break 5", cmd("settype", "success"));
		says("uquestclan addwhitelist mine BREAK stone", cmd("addwhitelist", "success"));
		// DIAMOND is refused as a BREAK whitelist entry, while stone is accepted and saved
		// upper-cased.
		says("uquestclan addwhitelist mine BREAK DIAMOND", "looks invalid");
		says("uquestclan setpoint mine 10", cmd("setpoint", "success"));
		says("uquestclan setdisplayname mine Iron Hunter", cmd("setdisplayname", "success"));
		says("uquestclan setdescription mine Mine it all", cmd("setdescription", "success"));
		// Toggle fails before an item is set; after setitem, the same command enables the quest.
		says("uquestclan toggle mine", cmd("toggle", "error"));
		says("uquestclan setitem mine DIAMOND", cmd("setitem", "success"));
		String on = run("uquestclan toggle mine").get(0);
		assertTrue(on.contains("Enabled") && on.contains(cmd("toggle", "success")), on);
		YamlConfiguration q = yml("yaml-storage/quest.yml");
		assertEquals("mine", q.getString("Quest.mine.name"));
		assertEquals("Iron Hunter", q.getString("Quest.mine.displayname"));
		assertEquals("DIAMOND", q.getString("Quest.mine.item"));
		// Points are stored as a string in the quest file.
		assertEquals("10", q.getString("Quest.mine.point"));
		assertEquals("Mine it all", q.getString("Quest.mine.description"));
		assertTrue(q.getBoolean("Quest.mine.status"));
		assertEquals(5, q.getInt("Quest.mine.types.BREAK.amount"));
		assertEquals(List.of("STONE"), q.getStringList("Quest.mine.types.BREAK.whitelist"));
		says("uquestclan remove mine", cmd("remove", "success"));
		assertFalse(yml("yaml-storage/quest.yml").contains("Quest.mine"));
		says("uquestclan list", "This list is empty");
	}

	@Test
	void listShowsTypesAlsoAfterReloadAndReloadTakesAliases() throws Exception {
		console("uquestclan create bare Bare");
		console("uquestclan create typed Typed");
		console("uquestclan settype typed KILL 2");
		for (int round = 0; round < 2; round++) {
			List<String> got = run("uquestclan list");
			assertTrue(got.get(0).contains("Quests list"), got.toString());
			// Both quests must show the same HasTypes flag before and after a reload, so goal
			// types survive reloading.
			assertTrue(got.stream().anyMatch(s -> s.contains("bare") && s.contains("HasTypes: FALSE")), got.toString());
			assertTrue(got.stream().anyMatch(s -> s.contains("typed") && s.contains("HasTypes: TRUE")), got.toString());
			says("uquestclan reload", cmd("reload", "success"));
		}
		File f = new File(plugin.getDataFolder(), "config.yml");
		YamlConfiguration c = YamlConfiguration.loadConfiguration(f);
		// Aliases are read on reload: after the save, "rld" still prints help until reload runs
		// through the old alias "rl"; after that, "rld" reloads and "rl" prints help.
		c.set("Commands.uquestclan.reload.aliases", List.of("rld"));
		c.save(f);
		says("uquestclan rld", cmd("help", "show"));
		says("uquestclan rl", cmd("reload", "success"));
		says("uquestclan rld", cmd("reload", "success"));
		says("uquestclan rl", cmd("help", "show"));
	}

	@Test
	void refusedWithoutAdminPermission() {
		CraftPlayer p = server.addPlayer("Eve");
		p.chat("/uquestclan help");
		assertTrue(p.getMessages().stream().anyMatch(s -> strip(s).contains(txt("lang.yml", "no permission"))), p.getMessages().toString());
		// Exactly one message: the no-permission text, with none of the help lines.
		assertEquals(1, p.getMessages().size());
	}

	@Test
	void errorAnswers() {
		console("uquestclan create q Quest");
		says("uquestclan create q Again", "already exists");
		says("uquestclan create bad.name Bad", "Invalid characters");
		says("uquestclan setpoint nope 3", "does not exist");
		says("uquestclan setitem nope STONE", "does not exist");
		says("uquestclan setitem q NOTHING", "looks invalid");
		List<String> got = run("uquestclan settype q DANCE 5");
		// The invalid-type reply lists the valid types, including the first enum value and a later
		// one.
		assertTrue(got.get(0).contains("type is invalid") && got.get(0).contains("BREAK") && got.get(0).contains("CLANWAR"), got.toString());
		says("uquestclan settype q BREAK 0", "greater than zero");
		// A zero amount and a non-numeric one get the same reply.
		says("uquestclan settype q BREAK x", "greater than zero");
		says("uquestclan settype q BREAK 3", cmd("settype", "success"));
		says("uquestclan settype q BREAK 4", "This type already exists");
		says("uquestclan addwhitelist q DANCE STONE", "type is invalid");
		says("uquestclan addwhitelist q BREAK STONE", cmd("addwhitelist", "success"));
		says("uquestclan addwhitelist q BREAK STONE", cmd("addwhitelist", "error"));
		// Zero points gets the usage line rather than a separate error.
		says("uquestclan setpoint q 0", cmd("setpoint", "usage"));
		// Each pair holds a subcommand and a line with too few or too many arguments for it; every
		// one must print that subcommand's usage text.
		String[][] usage = {{"reload", "reload x"}, {"create", "create q"}, {"settype", "settype q BREAK"},
			{"addwhitelist", "addwhitelist q BREAK"}, {"setpoint", "setpoint q"}, {"setdisplayname", "setdisplayname q"},
			{"setdescription", "setdescription q"}, {"setitem", "setitem q"}, {"toggle", "toggle"}, {"list", "list x"},
			{"remove", "remove"}, {"help", "help x"}};
		for (String[] u : usage) says("uquestclan " + u[1], cmd(u[0], "usage"));
	}
}
