/*
 * Scans every running course, queues those past the configured age on the API's expired list, then
 * has the API remove the whole list in one call.
 */
package me.ulrich.quest.tasks;

import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.CourseManager;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Ends the courses started Config.expire_quests minutes ago or earlier.
 */
public class QuestTimerTask extends BukkitRunnable {

	@Override
	public void run() {
		// Cut-off in epoch seconds: with expire_quests 30 and now 10000, the limit is 8200, so a
		// course that started at 8200 or earlier expires; the 60L keeps the product in long.
		long limit = System.currentTimeMillis() / 1000 - ConfigFile.getMainConfig().getInt("Config.expire_quests") * 60L;
		for (IncourseData data : CourseManager.getInstance().getCourses().values()) {
			if (data.getStart() <= limit) {
				ClanQuestAPI.getInstance().getExpired().add(data);
			}
		}
		ClanQuestAPI.getInstance().removeExpired();
	}
}
