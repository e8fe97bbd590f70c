/*
 * Builds and opens a paginated chest menu listing every enabled clan quest for one player, and
 * keeps track of which menu each player has open. open() reads the player's clan stats, adds
 * configured fixed buttons from createButton to the bottom row, and fills the pages with items
 * from createQuestItem. Button and quest item looks come from "Gui.<name>.*" keys in the GUI
 * config. The text placeholders are filled by the two replace methods. A quest click obtains or
 * removes the quest and then calls open() again on the same page, and the close action and
 * closeAll() keep the openMenus map in step with what is on screen.
 */
package me.ulrich.quest.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ulrich.clans.api.PlayerAPI;
import me.ulrich.clans.data.ClanData;
import me.ulrich.clans.packets.PacketManager;
import me.ulrich.quest.Quest;
import me.ulrich.quest.libs.gui.Gui;
import me.ulrich.quest.libs.gui.ClickableItem;
import me.ulrich.quest.libs.gui.GuiFactory;
import me.ulrich.quest.libs.gui.builder.item.ItemBuilder;
import me.ulrich.quest.util.NumberFormatter;
import me.ulrich.quest.util.QuestAction;
import me.ulrich.quest.util.QuestLogger;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.Message;
import me.ulrich.quest.manager.QuestManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the clan quest menu with its quest buttons, next and previous buttons,
 * back and information buttons and cosmetics.
 */

public class QuestGui {

	/**
	 * Holds at most one menu per player: open() puts the newest one, and its close action or
	 * closeAll() removes it.
	 */
	private HashMap<Player, Gui> openMenus = new HashMap<>();

	/**
	 * Get Instance
	 * @return QuestGui
	 */
	public static QuestGui getInstance() {
		// Returns the single instance held by the plugin core rather than creating a new one.
		return Quest.getCore().getQuestGui();
	}

	/**
	 * Builds a new menu on every call and opens it at the given page. It returns true whenever it
	 * gets to the end; any exception from config or API calls outside the inner try blocks
	 * propagates to the caller.
	 */
	public boolean open(Player p, int page) {
		try {
			// Drops the player's previous entry before the new menu is built; the put at the end
			// would overwrite it anyway.
			if (getOpenMenus().containsKey(p)) {
				getOpenMenus().remove(p);
			}
		} catch(Exception e) {
		}
		HashMap<String, QuestData> quests = QuestManager.getInstance().getQuests();
		ClanData data = PlayerAPI.getInstance().getPlayerClan(p.getName());
		int cpoints = 0, cfinished = 0;
		try {
			// Points, finished count and level stay 0 when the clan or its quest data cannot be read.
			cpoints = data.getQuest().getPoints();
			cfinished = data.getQuest().getFinished();
		} catch(Exception ex) {}
		int clvl = 0;
		// The level is read in its own try block, so it is still shown when reading the quest data
		// fails.
		try {
			clvl = data.getLevel();
		} catch(Exception ex) {}
		String finalInv = ConfigFile.getGuiConfig().getString("Gui.inventory.name").replace("%complete_quests%", NumberFormatter.format(cfinished)).replace("%total_quests%", NumberFormatter.format(quests.size()));
		// Keeps the title at most 32 characters: a 40-character title is cut to 30 and gets "..",
		// giving exactly 32.
		if (finalInv.length() > 32) {
			finalInv = finalInv.substring(0, 30);
			finalInv = finalInv + "..";
		}
		// Six rows give slots 0 to 53. The bottom row 45 to 53 holds the fixed buttons, and each
		// page holds 28 quest items.
		Gui gui = GuiFactory.paginated().rows(6).pageSize(28).title(ConfigFile.colorize(finalInv)).create();
		if (ConfigFile.getGuiConfig().contains("Gui.cosmetics.itemstack")) {
			// Each fixed button is added only when its itemstack key exists and createButton did
			// not fail (null).
			ItemBuilder ib = createButton("cosmetics", p, null);
			if (ib != null) {
				ClickableItem ci = ib.asClickable(e -> {
					e.setCancelled(true);
				});
				gui.getFiller().fill(ci);
			}
		}
		if (ConfigFile.getGuiConfig().contains("Gui.next.itemstack")) {
			ItemBuilder ib = createButton("next", p, null);
			if (ib != null) {
				gui.setItem(51, ib.asClickable(e -> {
					e.setCancelled(true);
					gui.next();
				}));
			}
		}
		if (ConfigFile.getGuiConfig().contains("Gui.previous.itemstack")) {
			ItemBuilder ib = createButton("previous", p, null);
			if (ib != null) {
				gui.setItem(47, ib.asClickable(e -> {
					e.setCancelled(true);
					gui.previous();
				}));
			}
		}
		if (ConfigFile.getGuiConfig().contains("Gui.back.itemstack")) {
			// Placeholders are passed as "token;value" strings that createButton splits on the
			// semicolon, for example "%current_points%;1,200".
			ItemBuilder ib = createButton("back", p, Arrays.asList(new String[] {
					"%current_points%;" + NumberFormatter.format(cpoints), "%current_level%;" + NumberFormatter.format(clvl)
			}));
			if (ib != null) {
				gui.setItem(45, ib.asClickable(e -> {
					e.setCancelled(true);
					// The player sends "/clan" as a chat command 3 ticks after the click, outside
					// the click event.
					Bukkit.getScheduler().runTaskLater(Quest.getCore(), new Runnable() {
						@Override
						public void run() {
							p.chat("/clan");
						}
					}, 3L);
				}));
			}
		}
		if (ConfigFile.getGuiConfig().contains("Gui.info.itemstack")) {
			ItemBuilder ib = createButton("info", p, Arrays.asList(new String[] {
					"%current_points%;" + NumberFormatter.format(cpoints), "%current_level%;" + NumberFormatter.format(clvl)
			}));
			if (ib != null) {
				gui.setItem(53, ib.asClickable(e -> {
					e.setCancelled(true);
				}));
			}
		}
		// Only quests whose status is true are listed. Page order follows the HashMap iteration
		// order, so it is not tied to config order.
		for (Map.Entry<String, QuestData> entry : quests.entrySet()) {
			if (!entry.getValue().isStatus()) {
				continue;
			}
			ClickableItem ci = createQuestItem(p, entry, gui);
			// The player's current quest is also pinned to slot 49, so it shows both there and in
			// the page list.
			if (ClanQuestAPI.getInstance().playerIsInCourse(p) && ClanQuestAPI.getInstance().getPlayerCourse(p).equals(
					entry.getValue().getName())) {
				gui.setItem(49, ci);
			}
			gui.addItem(ci);
		}

		// Closing the menu removes the player's entry, so openMenus only holds menus that are
		// still open.
		gui.setCloseGuiAction(e -> {
			try {
				if (getOpenMenus().containsKey(p)) {
					getOpenMenus().remove(p);
				}
			} catch(Exception ex) {}
		});
		gui.open(p, page);
		getOpenMenus().put(p, gui);
		return true;
	}

	@SuppressWarnings("deprecation")
	private ItemBuilder createButton(String path, Player p, List<String> placeholders) {
		try {
			ItemBuilder ib = ItemBuilder.from(new ItemStack(PacketManager.getInstance().getItems().parseLegacy(
					ConfigFile.getGuiConfig().getString("Gui." + path + ".itemstack")), 1, (short) ConfigFile.getGuiConfig().getInt(
							"Gui." + path + ".data")));
			String name = ConfigFile.getGuiConfig().getString("Gui." + path + ".name");
			if (placeholders != null && name != null) {
				for (String s : placeholders) {
					// Every placeholder entry needs a ';'. An entry without one throws when index
					// 1 is read, and the outer catch makes the whole button null.
					String[] spp = s.split(";");
					name = name.replace(spp[0], spp[1]);
				}
			}
			if (name != null && !name.isEmpty()) {
				ib.setName(ConfigFile.colorize(name));
			}
			ib.glow(ConfigFile.getGuiConfig().getBoolean("Gui." + path + ".glow"));
			// The flags are set inside their own try block, so an exception from them does not
			// drop the button.
			try {
				ib.addFlags(ItemFlag.HIDE_ENCHANTS);
				ib.addFlags(ItemFlag.HIDE_ATTRIBUTES);
			} catch (Exception ex) {
			}
			List<String> lista = ConfigFile.getGuiConfig().getStringList("Gui." + path + ".lore");
			if (lista != null && !lista.isEmpty()) {
				List<String> slist = new ArrayList<String>();
				for (int i = 0; i < lista.size(); i++) {
					String s = lista.get(i);
					if (placeholders != null) {
						for (String ss : placeholders) {
							String[] spp = ss.split(";");
							s = s.replace(spp[0], spp[1]);
						}
					}
					slist.add(ConfigFile.colorize(s));
				}
				if (slist.size() > 0 && slist != null) {
					ib.setLore(slist);
				}
			}
			try {
				List<String> nbts = ConfigFile.getGuiConfig().getStringList("Gui." + path + ".nbt.string");
				if (nbts != null && !nbts.isEmpty()) {
					for (String s : nbts) {
						if (s.contains(":")) {
							// Entries are "key:value" and only the first two parts are used, so
							// "tag:a:b" sets tag to "a". Entries without a colon are skipped.
							String[] ss = s.split(":");
							ib.setNbt(ss[0], ss[1]);
						}
					}
				}
			} catch(Exception e) {}
			try {
				List<String> nbts = ConfigFile.getGuiConfig().getStringList("Gui." + path + ".nbt.integer");
				if (nbts != null && !nbts.isEmpty()) {
					for (String s : nbts) {
						if (s.contains(":")) {
							String[] ss = s.split(":");
							// A non-numeric value throws here. The stack trace is printed and the
							// button is still returned with the entries set before it.
							ib.setNbt(ss[0], Integer.valueOf(ss[1]));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ib;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Creates a quest button. A quest that is in course or finished takes its item,
	 * glow, lore and nbt from the config entries for that state. Clicking obtains the
	 * quest, or removes it when it is the player's current course.
	 */
	private ClickableItem createQuestItem(Player p, final Map.Entry<String, QuestData> questEntry, final Gui gui) {
		// The clan data is read once here and reused by the click handler below, so later clicks
		// check quest state against this same object.
		ClanData data = PlayerAPI.getInstance().getPlayerClan(p.getName());
		final boolean incourse = ClanQuestAPI.getInstance().questIsInCourse(questEntry.getValue(), data);
		final boolean finished = ClanQuestAPI.getInstance().questIsFinished(questEntry.getValue(), data);
		ItemBuilder ib = ItemBuilder.of(questEntry.getValue().getItem());
		boolean equals = false;
		try {
			// equals stays false when the player has no course, because the failing call is
			// caught.
			equals = ClanQuestAPI.getInstance().getPlayerCourse(p).equals(questEntry.getValue().getName());
		} catch(Exception ex) {}
		if (incourse || finished) {
			// The key suffix is "_course_equals" when the quest is in course as the player's own,
			// "_course" when it is in course otherwise, and "_finished" when it is only finished.
			// In those states the item comes from keys such as Gui.list.itemstack_course;
			// otherwise the quest's own item is kept.
			ib = ItemBuilder.from(new ItemStack(PacketManager.getInstance().getItems().parseLegacy(
					ConfigFile.getGuiConfig().getString("Gui." + "list" + ".itemstack" + (incourse ? "_course" + ((equals) ? "_equals" : "") : (finished ? "_finished" : "")))), 1,
					(short) ConfigFile.getGuiConfig().getInt("Gui." + "list" + ".data" + (incourse ? "_course" + ((equals) ? "_equals" : "") : (finished ? "_finished" : "")))));
		}
		if (ConfigFile.getGuiConfig().getBoolean("Gui." + "list" + ".glow" + (incourse ? "_course" + ((equals) ? "_equals" : "") : (finished ? "_finished" : "")))) {
			ib.glow(true);
		}
		// The name key has no state suffix and gets only quest placeholders, not player ones.
		String name = replaceQuestPlaceholders(ConfigFile.getGuiConfig().getString("Gui.list.name"), questEntry.getValue());
		ib.setName(ConfigFile.colorize(name));
		try {
			ib.addFlags(ItemFlag.HIDE_ENCHANTS);
			ib.addFlags(ItemFlag.HIDE_ATTRIBUTES);
		} catch (Exception ex) {
		}
		List<String> lista = new ArrayList<>();
		try {
			List<String> v = ConfigFile.getGuiConfig().getStringList("Gui." + "list" + ".lore" + (incourse ? "_course" + ((equals) ? "_equals" : "") : (finished ? "_finished" : "")));
			for (int i = 0; i < v.size(); i++) {
				String s = v.get(i);
				// Each lore line goes through the quest placeholders, then the player
				// placeholders, then the colour codes. A missing or failing list leaves the lore
				// empty.
				lista.add(ConfigFile.colorize(replacePlayerPlaceholders(replaceQuestPlaceholders(s, questEntry.getValue()), p)));
			}
		} catch (Exception ex) {}
		ib.setLore(lista);
		try {
			List<String> nbts = ConfigFile.getGuiConfig().getStringList("Gui." + "list" + ".nbt" +
					(incourse ? "_course" + ((equals) ? "_equals" : "") : (finished ? "_finished" : ""))
					+ ".string");
			if (nbts != null && !nbts.isEmpty()) {
				for (String s : nbts) {
					if (s.contains(":")) {
						String[] ss = s.split(":");
						ib.setNbt(ss[0], ss[1]);
					}
				}
			}
		} catch (Exception ex) {}
		try {
			List<String> nbts = ConfigFile.getGuiConfig().getStringList("Gui." + "list" + ".nbt" +
					(incourse ? "_course" + ((equals) ? "_equals" : "") : (finished ? "_finished" : ""))
					+ ".integer");
			if (nbts != null && !nbts.isEmpty()) {
				for (String s : nbts) {
					if (s.contains(":")) {
						String[] ss = s.split(":");
						ib.setNbt(ss[0], Integer.valueOf(ss[1]));
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		ClickableItem ci = ib.asClickable(e -> {
			e.setCancelled(true);

			/**
			 * prevent the player from spamming clicks on the button;
			 * if the quest is already finished, nothing will happen if it is clicked.
			 */
			if (QuestAction.hasCooldown(p.getUniqueId(), questEntry.getValue().getName()) || finished) return;
			// Starts a QuestAction for this player and quest before any state change, so it begins
			// even when the obtain or remove below fails.
			final QuestAction qa = new QuestAction(p.getUniqueId(), questEntry.getValue().getName(), 1);
			qa.start();
			boolean go = false;

			/**
			 * obtain the quest if the clan has not started it, or remove it
			 * if it is the player's current course
			 */
			if (ClanQuestAPI.getInstance().questIsInCourse(questEntry.getValue(), data)) {
				if (ClanQuestAPI.getInstance().playerIsInCourse(p)) {
					String courseName = ClanQuestAPI.getInstance().getPlayerCourse(p);
					if (courseName.equals(questEntry.getValue().getName())) {
						if (ClanQuestAPI.getInstance().removeQuest(p, questEntry.getValue())) {
							go = true;
						} else {
							QuestLogger.showMessage(gui, 1, e.getView().getTitle(), "Error #cod:2");
						}
					}
				}
			} else {
				if (ClanQuestAPI.getInstance().playerIsInCourse(p)) {
					// A player may hold only one course, so a second quest is refused with a
					// message shown in the menu.
					QuestLogger.showMessage(gui, 1, e.getView().getTitle(), Message.ALREADY_INCOURSE.getMessage(null));
				} else {
					if (ClanQuestAPI.getInstance().obtaimQuest(p, questEntry.getValue())) {
						go = true;
					} else {
						QuestLogger.showMessage(gui, 1, e.getView().getTitle(), "Error #cod:1");
					}
				}
			}
			// After a successful obtain or remove, the menu is rebuilt one tick later on the same
			// page so the items show the new state.
			if (go) {
				Bukkit.getScheduler().runTaskLater(Quest.getCore(),
						new Runnable() {
							@Override
							public void run() {
								open(p, gui.getCurrentPageNum());
							}
						}, 1L);
			}
		});
		return ci;
	}
	/**
	 * Leaves the text unchanged when the player has no in-course record. The start time is stored
	 * in seconds and the expiry setting is in minutes: start 1000 with 30 minutes gives 1,000,000
	 * ms started and 1,000,000 + 1,800,000 = 2,800,000 ms expiry.
	 */
	public String replacePlayerPlaceholders(String v, Player p) {
		try {
			if (IncourseAPI.getInstance().incourseExists(p.getName())) {
				IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(p.getName());
				long startedMillis = incourse.getStart() * 1000L;
				long expiresMillis = (incourse.getStart() * 1000L) + (ConfigFile.getMainConfig().getInt("Config.expire_quests") * 60 * 1000);
				v = v.replace("%questclan_incourseplayer%", incourse.getPlayer());
				v = v.replace("%questclan_questname%", incourse.getQuest());
				v = v.replace("%questclan_started%", String.valueOf(PacketManager.getInstance().getTimes().unixToDate(startedMillis,
						ConfigFile.getMainConfig().getString("Config.date_format"))));
				v = v.replace("%questclan_maxtimestarted%", String.valueOf(PacketManager.getInstance().getTimes().unixToDate(expiresMillis, 
						ConfigFile.getMainConfig().getString("Config.date_format"))));	
				v = v.replace("%questclan_earned%", QuestLogger.getFormatter().format(incourse.getEarned()));
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return v;
	}

	/**
	 * Only the first entry in the types map's iteration order feeds %type%, %amount% and
	 * %whitelisteds%. On any exception the text is returned as far as it was replaced.
	 */
	public String replaceQuestPlaceholders(String v, QuestData data) {
		try {
			v = v.replace("%questclan_displayname%", data.getDisplayname());
			v = v.replace("%questclan_desc%", (data.getDesc() == null) ? "" : (data.getDesc()));
			v = v.replace("%questclan_point%", NumberFormatter.format(data.getPoint()));
			HashMap<?, TypeList> types = data.getTypes();
			if (types != null) {
				Map.Entry<?, TypeList> type = types.entrySet().iterator().next();
				v = v.replace("%type%", type.getValue().getType().toString());
				v = v.replace("%amount%", String.valueOf(type.getValue().getAmount()));
				StringBuilder sb = new StringBuilder();
				if (type != null) {
					List<String> whitelist = type.getValue().getWhitelist();
					if (!whitelist.isEmpty() && whitelist != null) {
						for (int i = 0; i < whitelist.size(); i++) {
							// Entries alternate white and grey, joined by ", " and ended with ".",
							// so ["A","B","C"] gives "&fA&8, &7B&8, &fC&8.".
							if (i % 2 == 0) {
								sb.append("&f" + whitelist.get(i));
							} else {
								sb.append("&7" + whitelist.get(i));
							}
							if (i + 1 < whitelist.size()) {
								sb.append("&8" + ", ");
							} else {
								sb.append("&8" + ".");
							}
						}	
					} else {
						sb.append(Message.EMPTY_WHITELIST.getMessage(null));
					}
				}
				v = v.replace("%whitelisteds%", sb.toString());
			}
		} catch(Exception ex) {}
		return v;
	}

	public HashMap<Player, Gui> getOpenMenus() {
		return openMenus;
	}

	/**
	 * Replaces the tracked map. Later calls to open(), close actions and closeAll() all go through
	 * getOpenMenus() and so use the new map.
	 */
	public void setOpenMenus(HashMap<Player, Gui> openMenus) {
		this.openMenus = openMenus;
	}

	/**
	 * Closes every tracked menu and then empties the map. Each close runs that menu's close action,
	 * which removes its entry, so the loop goes over a copy.
	 */
	public void closeAll() {
		try {
			for (Map.Entry<Player, Gui> e : new HashMap<>(getOpenMenus()).entrySet()) {
				e.getKey().closeInventory();
			}
			getOpenMenus().clear();
		} catch(Exception e) {}
	}
}
