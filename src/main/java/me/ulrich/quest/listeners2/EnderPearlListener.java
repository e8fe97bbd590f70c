/*
 * Counts ender pearl throws toward a player's in-course ENDERPEARL quest by watching teleports:
 * each uncancelled teleport caused by a pearl adds one point, capped at the quest amount, which is
 * stored, saved through CourseManager, and then either finishes the quest or triggers a progress
 * warning.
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
import org.bukkit.event.player.PlayerTeleportEvent;

public class EnderPearlListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerTeleport(PlayerTeleportEvent e) {
        if (e.isCancelled())
            return;
        // Other teleport causes, such as commands or portals, are ignored, so only pearl landings
        // score.
        if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)) {
            Player player = e.getPlayer();
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());

                    // Only the first type entry of the quest decides whether it is an ender pearl
                    // quest.
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.ENDERPEARL)) {

                        int retour = incourseData.getEarned() + 1;

                        // With amount 10 and 9 earned, retour becomes 10; at 10 earned it stays 10
                        // rather than 11.
                        if (retour > entry.getValue().getAmount()) {
                            retour = entry.getValue().getAmount();
                        }
                        CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);
                        CourseManager.getInstance().saveCourse(player.getName());

                        // The save happens before this check, so the capped count is already saved
                        // when the quest is finished.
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
}
