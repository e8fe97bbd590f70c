/*
 * Turns item pickups into quest progress. For a player with an active course whose quest is a
 * pickup quest, each matching stack adds to the earned count. That count is capped, saved, and
 * then either finishes the quest or sends a progress warning.
 */
package me.ulrich.quest.listener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupListener implements Listener {
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerPickupItem(PlayerPickupItemEvent e) {
		// Cancelled pickups never count toward quest progress; at MONITOR every other handler has
		// already had its say.
		if(e.isCancelled()) {
			return;
		}
		if(e.getPlayer() instanceof Player) {
			ItemStack it = e.getItem().getItemStack();
			Player p = e.getPlayer();
	
			//Pickup
			if(IncourseAPI.getInstance().incourseExists(p.getName())) {
				IncourseData data = IncourseAPI.getInstance().getIncourseByName(p.getName());
				if(QuestAPI.getInstance().questExists(data.getQuest())) {
					QuestData quest = QuestAPI.getInstance().getQuestByName(data.getQuest());
					// Only the first entry the types map yields is checked, so the quest must have
					// at least one type or next() throws.
					Map.Entry<QuestEnum.QuestType, TypeList> types = quest.getTypes().entrySet().iterator().next();
					if(types.getValue().getType().equals(QuestEnum.QuestType.PICKUP)) {
						List<String> whitelist = types.getValue().getWhitelist();
						// An empty whitelist accepts every material; otherwise the item's material
						// name must be listed.
						if(whitelist.size() < 1 || ((whitelist.size() > 0 && whitelist.contains(it.getType().name())))) {
							int amount = data.getEarned();
							amount += it.getAmount();
							// Example: earned 8, a stack of 5 and a target of 10 give 13, which is
							// capped to 10 and then finishes the quest.
							if(amount > types.getValue().getAmount()) {
								amount = types.getValue().getAmount();
							}
							CourseManager.getInstance().getCourses().get(p.getName()).setEarned(amount);
							CourseManager.getInstance().saveCourse(p.getName());
							if(amount >= types.getValue().getAmount()) {
								ClanQuestAPI.getInstance().finishQuest(p, quest);
							} else {
								// The warning carries the size of this stack, not the running
								// total.
								QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(p), quest, it.getAmount());
							}
						}
					}
				}
			}

			
		}
	}
	
}
