/*
 * Advances a player's active MYTHIC quest by one for each MythicMobs mob they kill, when the mob's
 * type passes the quest whitelist. Kills without a player killer are ignored. Otherwise the
 * in-course record and quest are looked up by name, and the earned count is raised, clamped and
 * saved through CourseManager. The quest is then finished or an EARNED warning is sent.
 */
package me.ulrich.quest.listeners2;

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;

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

public class MythicMobDeathListener implements Listener {

    @EventHandler(priority= EventPriority.LOWEST)
    public void onMythicMobDeath(MythicMobDeathEvent e) {


        // Non-player killers, and a null killer, fail the instanceof test and add nothing.
        if(e.getKiller() instanceof Player) {

            Player player = (Player) e.getKiller();
            if(IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if(QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData =  QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    // Only the first entry of the quest's type map is read.
                    Map.Entry<QuestEnum.QuestType, TypeList> data = questData.getTypes().entrySet().iterator().next();
                    if(data.getValue().getType().equals(QuestEnum.QuestType.MYTHIC)) {
                        final List<String> list = data.getValue().getWhitelist();
                        // Matches the type string from getMob().getMobType() rather than a Bukkit
                        // material; an empty list accepts every mob.
                        if(list.size() < 1 || (list.size() > 0 && list.contains(e.getMob().getMobType()))){
                            int earned = incourseData.getEarned()+1;
                            // Using >= here has the same effect as >, since a value equal to the
                            // target is set to itself.
                            if(earned >= data.getValue().getAmount()) {
                                earned = data.getValue().getAmount();
                            }
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned(earned);
                            CourseManager.getInstance().saveCourse(player.getName());
                            if(earned >= data.getValue().getAmount()) {
                                ClanQuestAPI.getInstance().finishQuest(player,questData);
                                return;
                            }

                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED,Arrays.asList(player),questData,1);
                        }
                    }
                }
            }

        }

    }

}
