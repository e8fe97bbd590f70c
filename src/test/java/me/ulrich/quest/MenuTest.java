/*
 * Drives the clan quest menu the way a player would, by chat commands and slot clicks, and reads
 * the outcome from the open inventory's title and items and from the plug-in's map of open menus.
 * The static helpers strip colour codes and find slots by plain name, so the assertions compare
 * plain text. The two tests cover which senders may open the menu, then taking, refusing and
 * giving up quests, paging, the delayed back button and when a menu is forgotten.
 */
package me.ulrich.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestGui;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.manager.QuestClanManager;
import me.ulrich.quest.manager.QuestManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

public class MenuTest extends PluginTest {

	/**
	 * Removes each section sign together with the character after it, so "§aQuest a" compares as
	 * "Quest a".
	 */
	static String strip(String s) {
		return s.replaceAll("§.", "");
	}

	static String title(CraftPlayer p) {
		return strip(p.getOpenInventory().getTitle());
	}

	static ItemStack at(CraftPlayer p, int s) {
		return p.getOpenInventory().getTopInventory().getItem(s);
	}

	static String name(CraftPlayer p, int s) {
		ItemStack i = at(p, s);
		return i == null ? "" : strip(i.getItemMeta().getDisplayName());
	}

	/**
	 * Scans only slots 0 to 44, the area above the bottom row of controls, and returns the first
	 * slot whose plain name matches, or -1 when none does.
	 */
	static int slot(CraftPlayer p, String n) {
		for (int i = 0; i < 45; i++) if (name(p, i).equals(n)) return i;
		return -1;
	}

	/**
	 * Calls getType on every slot from 0 to 44, so all 45 must hold an item, with black panes
	 * where no quest sits; only items other than those panes are counted.
	 */
	static int quests(CraftPlayer p) {
		int n = 0;
		for (int i = 0; i < 45; i++) if (at(p, i).getType() != Material.BLACK_STAINED_GLASS_PANE) n++;
		return n;
	}

	boolean open(CraftPlayer p) {
		return QuestGui.getInstance().getOpenMenus().containsKey(p);
	}

	@Test
	public void command() {
		quest("a", "BREAK", 5);
		// The first number in the title follows this finished counter of the clan, which is set to
		// 2 here.
		clan.getQuest().setFinished(2);
		CraftPlayer p = member("Ann");
		p.chat("/clan quest");
		assertEquals("Clan quests (2/1)", title(p));
		assertTrue(open(p));
		p.closeInventory();
		p.chat("/gang quest");
		assertTrue(open(p) && p.getOpenInventory() != null);
		p.closeInventory();
		// Each refused attempt sends one message, checked in order at the end: the world refusal
		// here, then the permission refusal once the permission is removed.
		p.setLocation(new Location(server.getWorld("world_disabled"), 0, 64, 0));
		p.chat("/clan quest");
		p.setLocation(new Location(server.getWorld("world"), 0, 64, 0));
		p.setPermission("questclan.player", false);
		p.chat("/clans quest");
		CraftPlayer q = server.addPlayer("Bob");
		q.setPermission("questclan.player", true);
		q.chat("/c quest");
		assertNull(p.getOpenInventory());
		assertNull(q.getOpenInventory());
		assertFalse(open(p) || open(q));
		assertEquals(2, p.getMessages().size());
		assertTrue(strip(p.getMessages().get(0)).endsWith(">> Clan quests cannot be opened in this world."));
		assertTrue(strip(p.getMessages().get(1)).endsWith(">> You do not have permission to do that."));
		assertEquals(1, q.getMessages().size());
		assertTrue(strip(q.getMessages().get(0)).endsWith(">> You need to be in a clan to see the quests."));
		// opened through the API, a player without a clan gets the menu with no finished quests
		assertTrue(QuestGui.getInstance().open(q, 1));
		assertEquals("Clan quests (0/1)", title(q));
	}

	@Test
	public void menu() {
		quest("a", "BREAK", 5);
		quest("b", "BREAK", 5);
		// Created but never toggled, so quest c stays out of the menu and its lookup below gives
		// -1.
		console("uquestclan create c Quest c");
		CraftPlayer p = member("Ann");
		p.chat("/clan quest");
		String t = title(p);
		assertTrue(slot(p, "Quest a") >= 0 && slot(p, "Quest b") >= 0);
		assertEquals(-1, slot(p, "Quest c"));
		// The bottom row holds the controls: a door at 45, arrows at 47 and 51, a book at 53, and
		// black filler panes between them, as at 46.
		int[] s = {45, 47, 51, 53};
		Material[] m = {Material.OAK_DOOR, Material.ARROW, Material.ARROW, Material.BOOK};
		for (int i = 0; i < 4; i++) assertEquals(m[i], at(p, s[i]).getType());
		assertEquals(Material.BLACK_STAINED_GLASS_PANE, at(p, 46).getType());
		// take a
		p.click(slot(p, "Quest a"));
		server.tick(1);
		assertEquals("a", IncourseAPI.getInstance().getIncourseByName("Ann").getQuest());
		assertEquals("Quest a", name(p, 49));
		assertEquals(Material.LIME_STAINED_GLASS_PANE, at(p, 49).getType());
		server.tick(20);
		// a second quest is refused
		p.click(slot(p, "Quest b"));
		// The refusal shows in the title, not in chat, and 20 ticks later the title is back to the
		// original text t.
		assertTrue(title(p).contains("Already have a quest."));
		assertEquals("a", IncourseAPI.getInstance().getIncourseByName("Ann").getQuest());
		server.tick(20);
		assertEquals(t, title(p));
		// give up
		p.click(49);
		server.tick(1);
		assertFalse(IncourseAPI.getInstance().incourseExists("Ann"));
		// a finished quest does nothing
		QuestClanManager.getInstance().getClans().get("1").setCompletedList(new ArrayList<>(List.of("b")));
		p.chat("/clan quest");
		assertEquals(Material.GRAY_STAINED_GLASS_PANE, at(p, slot(p, "Quest b")).getType());
		p.click(slot(p, "Quest b"));
		server.tick(1);
		assertFalse(IncourseAPI.getInstance().incourseExists("Ann"));
		assertEquals(t, title(p));
		// pages: 30 enabled quests
		for (int i = 0; i < 28; i++)
			QuestManager.getInstance().getQuests().put("q" + i, new QuestData("q" + i, "Q" + i, true, 1, Material.BOOK, new HashMap<>(), "d"));
		// With a, b and these 28 there are 30 enabled quests, since c is still off. Page one shows
		// 28, the arrow at 51 leads to page 2 with the other 2, and the arrow at 47 leads back.
		p.chat("/clan quest");
		assertEquals(28, quests(p));
		p.click(51);
		assertEquals(2, quests(p));
		assertEquals(2, QuestGui.getInstance().getOpenMenus().get(p).getCurrentPageNum());
		p.click(47);
		assertEquals(28, quests(p));
		// back runs /clan 3 ticks later
		p.click(45);
		server.tick(2);
		assertFalse(p.getChats().contains("/clan"));
		server.tick(1);
		assertTrue(p.getChats().contains("/clan"));
		// close and quit forget the menu
		assertTrue(open(p));
		p.closeInventory();
		assertFalse(open(p));
		p.chat("/clan quest");
		assertTrue(open(p));
		server.removePlayer(p);
		assertFalse(open(p));
	}
}
