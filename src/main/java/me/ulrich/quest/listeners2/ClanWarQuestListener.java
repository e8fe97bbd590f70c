/*
 * Credits every player in a won clan war's list with one step toward a running CLANWAR quest. The
 * event's list is cast to players, and each player is handled on their own. For each, the
 * in-course record and quest are looked up, the first type entry is checked for CLANWAR, and
 * earned is raised by one up to the target, then saved through the course manager. No whitelist
 * applies to this type.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ulrich.clans.events.ClanWarWinEvent;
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

public class ClanWarQuestListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onClanWarWin(ClanWarWinEvent event) {
        // A cancelled win credits no one.
        if (event.isCancelled()) return;
        for (Player player : (List<Player>) (List) event.getLivelist()) {
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourse.getQuest())) {
                    QuestData quest = QuestAPI.getInstance().getQuestByName(incourse.getQuest());
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = quest.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.CLANWAR)) {
                        int earned = incourse.getEarned();
                        int next = (earned + 1);
                        // With earned 2 and target 3 the count becomes 3 and the quest finishes
                        // for that player.
                        if ((earned + 1) > entry.getValue().getAmount()) {
                            next = entry.getValue().getAmount();
                        }
                        CourseManager.getInstance().getCourses().get(player.getName()).setEarned((next));
                        CourseManager.getInstance().saveCourse(player.getName());
                        if ((next) >= entry.getValue().getAmount()) {
                            ClanQuestAPI.getInstance().finishQuest(player, quest);
                            // This continues rather than returns, so finishing one player's quest
                            // does not stop credit for the rest of the list.
                            continue;
                        }
                        QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), quest, 1);
                    }
                }
            }
        }
    }
}
