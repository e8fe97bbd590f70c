/*
 * Adds the size of the crafted result stack to a player's CRAFTING quest each time a craft is
 * allowed. The player's in-course quest is looked up, its first type must be CRAFTING, and the
 * result material must pass the whitelist. The capped total is saved, and the quest is then either
 * finished or an EARNED warning is sent. While such a quest is active, shift-click crafting is
 * cancelled.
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

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftingListener implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void onCraftItem(final CraftItemEvent evt) {
		if (evt.isCancelled())
			return;
		// Only crafts whose result is ALLOW are counted.
		if (evt.getResult().equals(Event.Result.ALLOW) && evt.getView().getPlayer() instanceof Player) {
			ItemStack result = evt.getInventory().getResult();
			Player p = (Player) evt.getWhoClicked();
			if (result != null) {
				// Progress is the amount of one result stack, so a recipe that yields four items
				// adds 4 per craft.
				int earned = result.getAmount();
				if (IncourseAPI.getInstance().incourseExists(p.getName())) {
					IncourseData course = IncourseAPI.getInstance().getIncourseByName(p.getName());
					if (QuestAPI.getInstance().questExists(course.getQuest())) {
						QuestData quest = QuestAPI.getInstance().getQuestByName(course.getQuest());
						Map.Entry<QuestEnum.QuestType, TypeList> typeList = quest.getTypes().entrySet().iterator().next();
						if (typeList.getValue().getType().equals(QuestEnum.QuestType.CRAFTING)) {
							// A shift-click can craft several times while the result stack shows
							// only one craft. The craft is therefore cancelled with the
							// DO_NOT_SHIFT message, so each counted click is one result stack;
							// this happens only for CRAFTING quests.
							if (evt.getClick().equals(ClickType.SHIFT_LEFT)
									|| evt.getClick().equals(ClickType.SHIFT_RIGHT)) {
								p.sendMessage(ConfigFile.colorize(Message.DO_NOT_SHIFT.getMessage(null)));
								evt.setCancelled(true);
								return;
							}
							List<String> allowed = typeList.getValue().getWhitelist();
							// An empty whitelist accepts any result material.
							if (allowed.size() < 1 || (allowed.size() > 0 && allowed.contains(result.getType().name()))) {
								// With a goal of 64 and 62 earned, crafting 4 gives 66, capped to
								// 64, and the quest finishes; the warning in the other branch
								// reports the uncapped 4.
								int total = course.getEarned() + earned;
								if (total > typeList.getValue().getAmount()) {
									total = typeList.getValue().getAmount();
								}
								CourseManager.getInstance().getCourses().get(p.getName()).setEarned(total);
								CourseManager.getInstance().saveCourse(p.getName());
								if (total >= typeList.getValue().getAmount()) {
									ClanQuestAPI.getInstance().finishQuest(p, quest);
								} else {
									QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(p),
											quest, earned);
								}
							}
						}
					}
				}
			}
		}
	}
}
