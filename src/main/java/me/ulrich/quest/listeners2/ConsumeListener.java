/*
 * Adds one point to a player's EAT quest each time the player finishes consuming an item whose
 * material passes the quest's whitelist. The quest is finished once the capped total reaches its
 * goal; otherwise an EARNED warning reports the single point.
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
import me.ulrich.quest.manager.CourseManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class ConsumeListener implements Listener {
	@EventHandler(priority = EventPriority.LOWEST)
	public void onItemConsume(PlayerItemConsumeEvent evt) {
		// A consume that was already cancelled gives no progress.
		if (evt.isCancelled())
			return;
		if (evt.getPlayer() instanceof Player) {
			ItemStack result = evt.getItem();
			Player p = evt.getPlayer();
			if (IncourseAPI.getInstance().incourseExists(p.getName())) {
				IncourseData course = IncourseAPI.getInstance().getIncourseByName(p.getName());
				if (QuestAPI.getInstance().questExists(course.getQuest())) {
					QuestData quest = QuestAPI.getInstance().getQuestByName(course.getQuest());
					// Only the first entry of the quest's type map decides whether this is an EAT
					// quest.
					Map.Entry<QuestEnum.QuestType, TypeList> typeList = quest.getTypes().entrySet().iterator().next();
					if (typeList.getValue().getType().equals(QuestEnum.QuestType.EAT)) {
						List<String> allowed = typeList.getValue().getWhitelist();
						// An empty whitelist accepts any consumed item.
						if (allowed.size() < 1 || (allowed.size() > 0 && allowed.contains(result.getType().name()))) {
							// Each consume adds one; with 4 of 5 earned the total becomes 5, which
							// meets the goal and finishes the quest.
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
