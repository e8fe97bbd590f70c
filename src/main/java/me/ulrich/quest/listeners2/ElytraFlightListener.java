/*
 * Measures elytra flights for ELYTRA quests. The location where a player starts gliding is stored
 * in QuestAPI's shared getLocFly map, keyed by player. When gliding stops, the straight-line
 * distance from that point to the current location is added to the quest's progress. A world
 * change or a quit drops the stored point, because Bukkit's Location.distance throws when the two
 * locations are in different worlds, and the entry would otherwise outlive the player's session.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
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
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ElytraFlightListener implements Listener {

	/**
	 * Drops the stored start point when the player moves to another world, so the next landing is
	 * not measured across worlds.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
		if (event.getPlayer() instanceof Player) {
			Player p = event.getPlayer();
			if (QuestAPI.getInstance().getLocFly().containsKey(p))
				QuestAPI.getInstance().getLocFly().remove(p);
		}
	}

	/**
	 * Drops the stored start point when the player leaves.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (event.getPlayer() instanceof Player) {
			Player p = event.getPlayer();
			if (QuestAPI.getInstance().getLocFly().containsKey(p))
				QuestAPI.getInstance().getLocFly().remove(p);
		}
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onToggleGlide(EntityToggleGlideEvent evt) {
		if (evt.getEntity() instanceof Player) {
			Player p = (Player) evt.getEntity();
			if (evt.isGliding()) {
				// Only the first glide start is kept, so an existing entry is never overwritten
				// before the glide ends.
				if (!QuestAPI.getInstance().getLocFly().containsKey(p))
					QuestAPI.getInstance().getLocFly().put(p, p.getLocation());
			} else {
				if (QuestAPI.getInstance().getLocFly().containsKey(p)) {
					// The distance is a straight line from start to landing, not the path flown,
					// and is cut to an int; 30.7 blocks counts as 30.
					int distance = (int) QuestAPI.getInstance().getLocFly().get(p).distance(p.getLocation());
					// The entry is removed before the quest checks, so the next glide starts fresh
					// even when the player has no ELYTRA quest.
					QuestAPI.getInstance().getLocFly().remove(p);
					if (IncourseAPI.getInstance().incourseExists(p.getName())) {
						IncourseData course = IncourseAPI.getInstance().getIncourseByName(p.getName());
						if (QuestAPI.getInstance().questExists(course.getQuest())) {
							QuestData quest = QuestAPI.getInstance().getQuestByName(course.getQuest());
							Map.Entry<QuestEnum.QuestType, TypeList> typeList = quest.getTypes().entrySet().iterator().next();
							if (typeList.getValue().getType().equals(QuestEnum.QuestType.ELYTRA)) {
								// ELYTRA quests use no whitelist; the added distance is capped at
								// the goal before it is saved.
								int total = course.getEarned() + distance;
								if (total >= typeList.getValue().getAmount()) {
									total = typeList.getValue().getAmount();
								}
								CourseManager.getInstance().getCourses().get(p.getName()).setEarned(total);
								CourseManager.getInstance().saveCourse(p.getName());
								if (total >= typeList.getValue().getAmount()) {
									ClanQuestAPI.getInstance().finishQuest(p, quest);
								} else {
									QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(p),
											quest, distance);
								}
							}
						}
					}
				}
			}
		}
	}
}
