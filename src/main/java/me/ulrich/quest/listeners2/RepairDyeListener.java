/*
 * Detects repair and dyeing crafts from the materials in the crafting grid and credits one point
 * to a REPAIR or DYE quest. Clicks that cannot take the result are filtered out first: placement
 * actions, slots other than the result, clicks that are neither left nor right, and shift-clicks
 * into a full inventory. The grid is then scanned for the first three non-empty materials. Exactly
 * three stacks of one material count as a repair, and a matching pair plus a different third
 * material counts as dyeing. Each branch checks the whitelist against the third material, saves
 * the capped total, and finishes the quest or sends an EARNED warning.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.manager.Message;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class RepairDyeListener implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onCraftItem(CraftItemEvent event) {
		// Actions that only place items, or do nothing, take no result; any other action goes on
		// to the checks below.
		switch (event.getAction()) {
			case NOTHING:
			case PLACE_ALL:
			case PLACE_SOME:
			case PLACE_ONE:
				return;
		}
		// Only a click on the result slot can complete a craft.
		if (event.getSlotType() != InventoryType.SlotType.RESULT)
			return;
		if (!event.isLeftClick() && !event.isRightClick())
			return;
		if (!(event.getWhoClicked() instanceof Player))
			return;
		Player p = (Player) event.getWhoClicked();
		// A shift-click with no free slot cannot move the result, so it is ignored.
		if (p.getInventory().firstEmpty() == -1 && event.isShiftClick())
			return;

		Material checkFirst = null;
		Material checkSecond = null;
		Material checkThird = null;
		// Starting at -1, the counter becomes the zero-based index of each non-empty stack, and
		// after the loop it holds the count minus one; three stacks leave it at 2.
		int amount = -1;
		for (ItemStack checking : event.getInventory().getContents()) {
			if (checking == null)
				continue;
			Material match = checking.getType();

			if (match == null || match == Material.AIR) {
				continue;
			}

			amount++;

			// Only the first three materials are recorded; later stacks still raise the counter,
			// and any counter other than 2 matches neither branch below.
			if (amount == 0)
				checkFirst = match;

			if (amount == 1)
				checkSecond = match;

			if (amount == 2)
				checkThird = match;
		}

		if (event.getWhoClicked() == null)
			return;

		// Three identical materials count as a repair, two identical plus a different one as dyeing
		if (amount == 2 && checkFirst == checkSecond && checkThird == checkSecond) {
			if (checkThird == checkFirst) {
				// This is the repair branch, reached only when all three recorded materials are
				// the same.
				if (IncourseAPI.getInstance().incourseExists(p.getName())) {
					IncourseData course = IncourseAPI.getInstance().getIncourseByName(p.getName());
					if (QuestAPI.getInstance().questExists(course.getQuest())) {
						QuestData quest = QuestAPI.getInstance().getQuestByName(course.getQuest());
						Map.Entry<QuestEnum.QuestType, TypeList> typeList = quest.getTypes().entrySet().iterator().next();
						if (typeList.getValue().getType().equals(QuestEnum.QuestType.REPAIR)) {
							// Shift-clicks are refused with the DO_NOT_SHIFT message and the craft
							// is cancelled, but only while a REPAIR quest is active.
							if (event.getClick().equals(ClickType.SHIFT_LEFT)
									|| event.getClick().equals(ClickType.SHIFT_RIGHT)) {
								p.sendMessage(ConfigFile.colorize(Message.DO_NOT_SHIFT.getMessage(null)));
								event.setCancelled(true);
								return;
							}
							List<String> allowed = typeList.getValue().getWhitelist();
							// The whitelist is checked against the third material, which here
							// equals all three; an empty whitelist accepts any material.
							if (allowed.size() < 1 || (allowed.size() > 0 && allowed.contains(checkThird.name()))) {
								// Each repair adds one; with a goal of 3 and 2 earned, the total
								// reaches 3 and the quest finishes.
								int total = course.getEarned() + 1;
								if (total > typeList.getValue().getAmount()) {
									total = typeList.getValue().getAmount();
								}
								CourseManager.getInstance().getCourses().get(p.getName()).setEarned(total);
								CourseManager.getInstance().saveCourse(p.getName());
								if (total >= typeList.getValue().getAmount()) {
									ClanQuestAPI.getInstance().finishQuest(p, quest);
								} else {
									QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(p),
											quest, 1);
								}
							}
						}
					}
				}
			}
		} else if (amount == 2 && checkFirst == checkSecond && checkThird != checkSecond) {
			if (amount >= 2 && (checkThird != null || checkSecond != null || (checkFirst != null && checkFirst != null))) {
				// This is the dye branch: the first two materials match and the third differs.
				if (IncourseAPI.getInstance().incourseExists(p.getName())) {
					IncourseData course = IncourseAPI.getInstance().getIncourseByName(p.getName());
					if (QuestAPI.getInstance().questExists(course.getQuest())) {
						QuestData quest = QuestAPI.getInstance().getQuestByName(course.getQuest());
						Map.Entry<QuestEnum.QuestType, TypeList> typeList = quest.getTypes().entrySet().iterator().next();
						// Only the first type entry is checked, so the quest must start with DYE
						// to count here.
						if (typeList.getValue().getType().equals(QuestEnum.QuestType.DYE)) {
							if (event.getClick().equals(ClickType.SHIFT_LEFT)
									|| event.getClick().equals(ClickType.SHIFT_RIGHT)) {
								p.sendMessage(ConfigFile.colorize(Message.DO_NOT_SHIFT.getMessage(null)));
								event.setCancelled(true);
								return;
							}
							List<String> allowed = typeList.getValue().getWhitelist();
							// The whitelist is checked against the third material, the one that
							// differs from the pair; two stacks of X plus one of Y checks Y.
							if (allowed.size() < 1 || (allowed.size() > 0 && allowed.contains(checkThird.name()))) {
								// Each dye craft adds one point, capped at the goal like the
								// repair branch.
								int total = course.getEarned() + 1;
								if (total > typeList.getValue().getAmount()) {
									total = typeList.getValue().getAmount();
								}
								CourseManager.getInstance().getCourses().get(p.getName()).setEarned(total);
								CourseManager.getInstance().saveCourse(p.getName());
								if (total >= typeList.getValue().getAmount()) {
									ClanQuestAPI.getInstance().finishQuest(p, quest);
								} else {
									QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(p),
											quest, 1);
								}
							}
						}
					}
				}
			}
		}
	}
}
