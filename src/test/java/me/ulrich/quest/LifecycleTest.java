/*
 * Checks the plug-in through a block-break event, the expiry timer, clan deletion and a full
 * restart, reading the saved YAML files to confirm what persisted. Breaking stone is simulated by
 * firing a BlockBreakEvent for a stone block. The restart test shuts the server down, edits the
 * quest file, starts again, and catches the plug-in's log records with a temporary handler.
 */
package me.ulrich.quest;

import static me.ulrich.quest.MenuTest.strip;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.api.QuestGui;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestClanData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum.QuestType;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.libs.gui.Gui;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.manager.QuestClanManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

public class LifecycleTest extends PluginTest {

	YamlConfiguration yaml(String f) {
		return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "yaml-storage/" + f + ".yml"));
	}

	void breakStone(CraftPlayer p) {
		server.getPluginManager().callEvent(new BlockBreakEvent(new CraftBlock(Material.STONE), p));
	}

	static List<String> stripped(List<String> l) {
		return l.stream().map(MenuTest::strip).toList();
	}

	@Test
	public void warnings() {
		CraftPlayer p = taking("Ann", "w", "BREAK", 5, "STONE");
		// Earned set to 2, so one more stone gives 3 of 5, a progress warning rather than a
		// finished one.
		CourseManager.getInstance().getCourses().get("Ann").setEarned(2);
		breakStone(p);
		// One break sends one pickup sound, one chat line, one title and one action bar; the last
		// assert checks that no placeholder is left unreplaced.
		assertEquals(List.of("ENTITY_EXPERIENCE_ORB_PICKUP"), p.getSounds());
		assertEquals(1, p.getMessages().size());
		assertTrue(strip(p.getMessages().get(0)).endsWith(">> Quest Quest w: +1 (3/5)."));
		assertEquals(List.of("Quest progress|Quest w: 3/5"), stripped(p.getTitles()));
		assertEquals(List.of("Quest w: 3/5 (BREAK)"), stripped(p.getActionBars()));
		assertFalse((p.getMessages() + "" + p.getTitles() + p.getActionBars()).contains("%"));
	}

	@Test
	public void expiry() {
		CraftPlayer p = taking("Ann", "e", "BREAK", 5);
		taking("Bob", "f", "BREAK", 5);
		// Backdates Ann's start by the configured expiry plus five seconds, so her course is past
		// the cut-off while Bob's, started now, is not.
		long old = System.currentTimeMillis() / 1000 - ConfigFile.getMainConfig().getInt("Config.expire_quests") * 60L - 5;
		CourseManager.getInstance().getCourses().put("Ann", new IncourseData("Ann", "e", old, 0));
		CourseManager.getInstance().saveCourse("Ann");
		p.chat("/clan quest");
		Gui g = QuestGui.getInstance().getOpenMenus().get(p);
		// The test expects the expiry timer to have run within these 200 ticks, ten seconds at 20
		// ticks a second.
		server.tick(200);
		assertFalse(IncourseAPI.getInstance().incourseExists("Ann"));
		assertTrue(IncourseAPI.getInstance().incourseExists("Bob"));
		assertTrue(strip(p.getMessages().get(p.getMessages().size() - 1)).endsWith(">> The quest Quest e expired before it was finished."));
		// Expiry clears Ann from the clan's course map and from both files, and leaves Bob's
		// entries alone.
		assertEquals(Map.of("Bob", "f"), QuestClanManager.getInstance().getClans().get("1").getIncourse());
		YamlConfiguration cq = yaml("clanquest"), co = yaml("courses");
		assertFalse(cq.contains("Clan.1.incourse.Ann"));
		assertEquals("f", cq.getString("Clan.1.incourse.Bob"));
		assertFalse(co.contains("Courses.Ann"));
		assertEquals("f", co.getString("Courses.Bob.quest"));
		// The open menu is not replaced at once; two ticks later another Gui replaces it, and the
		// player still has an inventory open.
		assertSame(g, QuestGui.getInstance().getOpenMenus().get(p));
		server.tick(2);
		assertNotSame(g, QuestGui.getInstance().getOpenMenus().get(p));
		assertNotNull(p.getOpenInventory());
	}

	@Test
	public void clanDeleted() {
		taking("Ann", "d", "BREAK", 5);
		assertTrue(yaml("clanquest").contains("Clan.1.incourse.Ann"));
		// Deleting the clan drops its quest record from memory and its whole section from
		// clanquest.yml.
		clans.deleteClan(clan);
		assertFalse(QuestClanManager.getInstance().getClans().containsKey("1"));
		assertFalse(yaml("clanquest").contains("Clan.1"));
	}

	@Test
	public void restart() throws Exception {
		CraftPlayer p = taking("Ann", "r", "BREAK", 5, "STONE", "DIRT");
		breakStone(p);
		long start = IncourseAPI.getInstance().getIncourseByName("Ann").getStart();
		QuestClanData d = QuestClanManager.getInstance().getClans().get("1");
		// Overwrites the clan record with known completed names and 7 points, so the state after
		// the restart can be checked against them.
		QuestClanManager.getInstance().saveClan(new QuestClanData(1, List.of("x", "y"), d.getIncourse(), 7));
		server.shutdown();
		// a quest whose points are not a number is not loaded, and the log says which
		YamlConfiguration q = yaml("quest");
		q.set("Quest.bad.name", "bad");
		q.set("Quest.bad.item", "BOOK");
		// A point value that is text rather than a number is the load error this checks for.
		q.set("Quest.bad.point", "ten");
		q.save(new File(plugin.getDataFolder(), "yaml-storage/quest.yml"));
		List<String> warned = new ArrayList<>();
		// Collects the message of each log record published during start, so the warning for the
		// bad quest can be found.
		Handler h = new Handler() {
			public void publish(LogRecord l) { warned.add(l.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		plugin.getLogger().addHandler(h);
		start();
		// Removed right after start, so later logging does not reach the list.
		plugin.getLogger().removeHandler(h);
		assertFalse(QuestAPI.getInstance().questExists("bad"));
		assertTrue(warned.toString().contains("Quest error 'bad'"), warned.toString());
		QuestData r = QuestAPI.getInstance().getQuestByName("r");
		assertTrue(r.isStatus());
		assertEquals(List.of("Quest r", 10, Material.BOOK, "Do it"), List.of(r.getDisplayname(), r.getPoint(), r.getItem(), r.getDesc()));
		TypeList t = r.getTypes().get(QuestType.BREAK);
		assertEquals(5, t.getAmount());
		assertEquals(List.of("STONE", "DIRT"), t.getWhitelist());
		d = QuestClanManager.getInstance().getClans().get("1");
		assertEquals(List.of("x", "y"), d.getCompletedList());
		assertEquals(7, d.getPoints());
		assertEquals(Map.of("Ann", "r"), d.getIncourse());
		IncourseData i = IncourseAPI.getInstance().getIncourseByName("Ann");
		// The course keeps its quest, the one stone broken before shutdown and its original start
		// second.
		assertEquals(List.of("r", 1, start), List.of(i.getQuest(), i.getEarned(), i.getStart()));
		clan.getMembers().add("Ann");
		// With Ann listed as a clan member again, a newly added player named Ann gets the saved
		// course back.
		assertEquals("r", ClanQuestAPI.getInstance().getPlayerCourse(server.addPlayer("Ann")));
	}
}
