/*
 * Restarts the server in several setups and checks what the plug-in does at start and stop. This
 * covers the files and help it provides and the closing of open menus on shutdown. It also covers
 * starting only beside UClans in the accepted version range, hooking MythicMobs when enabled
 * first, and which pickup event counts on each server version tag. restart builds each setup in a
 * fresh folder and returns the text printed and logged while the plug-in was enabling.
 */
package me.ulrich.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import io.lumine.xikage.mythicmobs.MythicMobs;
import me.ulrich.clans.Clans;
import me.ulrich.quest.api.IncourseAPI;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

	/** Replaces the server: UClans at version v (none when null), MythicMobs if asked, the plug-in on the given nms tag. Returns what was printed and warned. */
	String restart(String v, boolean mythic, String nms) {
		server.shutdown();
		// The folder name is built from the arguments, so each setup starts without old files;
		// restart("2.4.0", false, null) uses "s2.4.0falsenull".
		server = new CraftServer(new File(dir, "s" + v + mythic + nms));
		List<String> warned = new ArrayList<>();
		Handler h = new Handler() {
			public void publish(LogRecord r) { warned.add(r.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		if (v != null) {
			clans = (Clans) server.enable(new Clans(), "UClans", v);
			clan = clans.createClan(1, 3);
			// Log records are caught only when UClans exists; without it, the returned text holds
			// only what went to System.out.
			clans.getLogger().addHandler(h);
		}
		if (mythic) server.enable(new MythicMobs(), "MythicMobs", "4.12.0");
		plugin = load();
		// Set before enabling, so the start already sees this tag.
		if (nms != null) plugin.setNmsVersion(nms);
		PrintStream old = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			server.getPluginManager().enablePlugin(plugin);
		} finally {
			System.setOut(old);
			if (v != null) clans.getLogger().removeHandler(h);
		}
		return b + String.join("\n", warned);
	}

	@Test
	void startWritesFilesAndCommandAndStopClosesMenus() {
		assertTrue(plugin.isEnabled());
		assertFalse(plugin.isMythicHooked());
		for (String f : new String[] {"config.yml", "lang.yml", "gui.yml", "yaml-storage/quest.yml", "yaml-storage/clanquest.yml", "yaml-storage/courses.yml"})
			assertTrue(new File(dir, "plugins/" + plugin.getName() + "/" + f).length() > 0, f);
		console("uquestclan help");
		assertEquals(13, server.getConsoleSender().getMessages().size());
		CraftPlayer p = member("Ann"), q = member("Bob");
		p.chat("/clan quest");
		q.chat("/clan quest");
		assertNotNull(p.getOpenInventory());
		server.shutdown();
		assertNull(p.getOpenInventory());
		assertNull(q.getOpenInventory());
		assertFalse(plugin.isEnabled());
	}

	@Test
	void startsOnlyWithUClansInRange() {
		for (String v : new String[] {"4.0", "2.3.9", null}) {
			String said = restart(v, false, null);
			assertFalse(plugin.isEnabled(), v);
			// 4.0 lies above the range, 2.3.9 lies below it, and null leaves UClans out.
			assertTrue(said.contains(v == null ? "depends on Ulimate Clans" : "requires Ultimate Clans in version 2.4.0 to 3.9.9"), said);
		}
		// Both bounds of the range are accepted.
		for (String v : new String[] {"2.4.0", "3.9.9"}) {
			restart(v, false, null);
			assertTrue(plugin.isEnabled() && plugin.isUclansHooked(), v);
		}
	}

	@Test
	void mythicMobsEnabledBeforeIsHooked() {
		assertTrue(restart("3.0.0", true, null).contains("Hook: MythicMobs"));
		assertTrue(plugin.isMythicHooked());
	}

	@Test
	void pickupListenerFollowsServerVersionAndCancels() {
		for (String nms : new String[] {"v1_8_R3", "v1_10_R1", "v1_18_R1"}) {
			restart("3.0.0", false, nms);
			CraftPlayer p = taking("Ann", "pick", "PICKUP", 5, "DIAMOND");
			// A one-element array lets the anonymous listener, which can only capture effectively
			// final variables, see the switch from cancelling to not cancelling.
			boolean[] cancel = {true};
			server.getPluginManager().registerEvents(new Listener() {
				@EventHandler public void onEntity(EntityPickupItemEvent e) { e.setCancelled(cancel[0]); }
				@EventHandler public void onPlayer(PlayerPickupItemEvent e) { e.setCancelled(cancel[0]); }
			}, clans);
			for (int i = 0; i < 2; i++) {
				server.getPluginManager().callEvent(new EntityPickupItemEvent(p, new CraftItem(new ItemStack(Material.DIAMOND, 2), p.getLocation()), 0));
				// On the first pass both events are cancelled and nothing counts. On the second
				// pass, v1_8_R3 counts only PlayerPickupItemEvent, while the other tags count only
				// EntityPickupItemEvent, because the player event then leaves the total at 2.
				assertEquals(cancel[0] || nms.equals("v1_8_R3") ? 0 : 2, IncourseAPI.getInstance().getIncourseByName("Ann").getEarned(), nms);
				server.getPluginManager().callEvent(new PlayerPickupItemEvent(p, new CraftItem(new ItemStack(Material.DIAMOND, 2), p.getLocation()), 0));
				assertEquals(cancel[0] ? 0 : 2, IncourseAPI.getInstance().getIncourseByName("Ann").getEarned(), nms);
				cancel[0] = false;
			}
		}
	}
}
