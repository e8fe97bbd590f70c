/*
 * Exercises the quest and clan-quest APIs against a running test server and checks both in-memory
 * answers and the YAML files saved under yaml-storage. One test builds, edits, enables and removes
 * a quest. The other takes a course, abandons it, finishes it, and then checks the points, the
 * completed list and the level maths.
 */
package me.ulrich.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import me.ulrich.clans.data.ClanData;
import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.QuestClanData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum.QuestType;
import me.ulrich.quest.manager.QuestClanManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class ApiTest extends PluginTest {

	YamlConfiguration yml(String file) {
		// Loads the file from disk on each call, so the asserts see what the plug-in saved rather
		// than its in-memory state.
		return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "yaml-storage/" + file));
	}

	@Test
	void questApiBuildsAndRemovesAQuest() {
		QuestAPI a = QuestAPI.getInstance();
		assertTrue(a.createQuest("hunt", "The Hunt"));
		// A second create with an existing name is refused.
		assertFalse(a.createQuest("hunt", "Again"));
		assertTrue(a.questExists("hunt"));
		// Enabling fails while the quest has no goal yet; the later toggle succeeds once type,
		// whitelist, points, item and description are all set.
		assertFalse(a.toggleQuest("hunt"));
		assertTrue(a.settypeQuest("hunt", QuestType.KILL_ENTITY, 3));
		// One goal per type: setting KILL_ENTITY again is refused even with a different amount.
		assertFalse(a.settypeQuest("hunt", QuestType.KILL_ENTITY, 4));
		assertTrue(a.addwhitelistQuest("hunt", QuestType.KILL_ENTITY, "ZOMBIE"));
		// A duplicate whitelist name is refused, and so is a whitelist for a type the quest has no
		// goal for.
		assertFalse(a.addwhitelistQuest("hunt", QuestType.KILL_ENTITY, "ZOMBIE"));
		assertFalse(a.addwhitelistQuest("hunt", QuestType.BREAK, "STONE"));
		assertTrue(a.questHasTypeWhitelist("hunt", QuestType.KILL_ENTITY, "ZOMBIE"));
		assertFalse(a.questHasTypeWhitelist("hunt", QuestType.KILL_ENTITY, "SKELETON"));
		assertTrue(a.setpointQuest("hunt", 7) && a.setitemQuest("hunt", Material.BONE) && a.setDescQuest("hunt", "Kill"));
		assertTrue(a.toggleQuest("hunt"));
		assertTrue(a.getQuestByName("hunt").isStatus());
		YamlConfiguration q = yml("quest.yml");
		assertTrue(q.getBoolean("Quest.hunt.status"));
		assertEquals(List.of("ZOMBIE"), q.getStringList("Quest.hunt.types.KILL_ENTITY.whitelist"));
		assertTrue(a.removeQuest("hunt"));
		assertFalse(a.questExists("hunt"));
		// A second remove of the same name returns false.
		assertFalse(a.removeQuest("hunt"));
		assertFalse(yml("quest.yml").contains("Quest.hunt"));
	}

	@Test
	void clanQuestApiRunsACourseToItsEnd() {
		quest("q1", "BREAK", 5);
		quest("q2", "PLACE", 5);
		QuestData q1 = QuestAPI.getInstance().getQuestByName("q1"), q2 = QuestAPI.getInstance().getQuestByName("q2");
		ClanQuestAPI c = ClanQuestAPI.getInstance();
		IncourseAPI in = IncourseAPI.getInstance();
		CraftPlayer ann = member("Ann"), bob = member("Bob");
		// A player who is not in the clan cannot take a quest.
		assertFalse(c.obtaimQuest(server.addPlayer("Zed"), q1));
		assertFalse(c.playerIsInCourse(ann) || in.incourseExists("Ann"));
		assertTrue(c.obtaimQuest(ann, q1));
		assertTrue(c.playerIsInCourse(ann) && c.playerIsInCourse("Ann") && c.questIsInCourse(q1, clan));
		assertFalse(c.questIsInCourse(q2, clan));
		assertEquals("q1", c.getPlayerCourse(ann));
		assertEquals("q1", in.getIncourseByName("Ann").getQuest());
		assertEquals(0, in.getIncourseByName("Ann").getEarned());
		assertNull(in.getIncourseByName("Bob"));
		// Ann already holds a course, so she cannot take another, and Bob cannot take the quest
		// she is running.
		assertFalse(c.obtaimQuest(ann, q2));
		assertFalse(c.obtaimQuest(bob, q1));
		assertEquals("q1", yml("clanquest.yml").getString("Clan.1.incourse.Ann"));
		assertEquals("q1", yml("courses.yml").getString("Courses.Ann.quest"));
		assertTrue(c.removeQuest(ann, q1));
		assertFalse(c.playerIsInCourse(ann) || in.incourseExists("Ann") || yml("courses.yml").contains("Courses.Ann"));
		assertTrue(c.obtaimQuest(ann, q1));
		// Finishing moves the quest to the clan's completed list, clears Ann's course, and adds
		// points and one finished quest to the clan.
		c.finishQuest(ann, q1);
		assertTrue(c.questIsFinished(q1, clan));
		assertFalse(c.playerIsInCourse(ann) || in.incourseExists("Ann"));
		assertEquals(10, clan.getQuest().getPoints());
		assertEquals(1, clan.getQuest().getFinished());
		assertEquals(List.of("q1"), yml("clanquest.yml").getStringList("Clan.1.complete"));
		// a course finished after its player moved to a clan that does not list it earns nothing
		assertTrue(c.obtaimQuest(ann, q2));
		clan.getMembers().remove("Ann");
		ClanData other = clans.createClan(2, 1, "Ann");
		// Finished once while clan 2 has no quest record, then again after a record with null
		// lists is added; neither call adds points or creates a completed list.
		c.finishQuest(ann, q2);
		QuestClanManager.getInstance().getClans().put("2", new QuestClanData(2, null, null, 0));
		c.finishQuest(ann, q2);
		assertNull(QuestClanManager.getInstance().getClans().get("2").getCompletedList());
		assertEquals(0, other.getQuest().getPoints());
		// Level maths with 100 and 2 as the other arguments: the full target for level 2 is 800
		// XP, exactly 800 is still level 2, and 801 reaches level 3.
		assertEquals(1000, c.calcXpForLevel(3, 100, 2));
		assertEquals(800, c.calculateFullTargetXp(2, 100, 2));
		assertEquals(2, c.calculateLevel(800, 100, 2));
		assertEquals(3, c.calculateLevel(801, 100, 2));
	}
}
