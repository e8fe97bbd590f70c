/*
 * Tracks a player's experience level for an in-course EXP quest: on each level change, the earned
 * value is set to the player's current level, capped at the quest amount, then stored and saved
 * through CourseManager. The quest is then finished or a progress warning is sent.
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
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class PlayerLevelListener implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerLevelChange(PlayerLevelChangeEvent e) {
            Player player = e.getPlayer();
            // Players with no in-course record are ignored.
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());

                    // Only the first type entry of the quest is tested for EXP.
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.EXP)) {

                        // Unlike the counting quests, earned is replaced rather than incremented,
                        // so a drop in level lowers the stored progress.
                        int retour = e.getPlayer().getLevel();

                        // For example, amount 30 with level 34 stores 30 and finishes the quest;
                        // level 12 stores 12 and sends a warning.
                        if (retour >= entry.getValue().getAmount()) {
                            retour = entry.getValue().getAmount();
                        }
                        CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);
                        CourseManager.getInstance().saveCourse(player.getName());

                        if (retour >= entry.getValue().getAmount()) {
                            ClanQuestAPI.getInstance().finishQuest(player, questData);
                        } else {
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), questData, 1);
                        }

                    }
                }
            }
    }
}
