/*
 * Counts each breeding done by a player toward that player's running BREED quest. Breeders that
 * are not players are ignored. For players, the in-course record and quest are looked up, and only
 * the first entry of the quest's type map decides whether it is a BREED quest. A newborn whose
 * entity type passes the whitelist adds one to the earned count, capped at the target, which is
 * saved through the course manager before the quest is finished or an EARNED warning is sent.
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

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

public class BreedQuestListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onEntityBreed(EntityBreedEvent event) {
        if (event.isCancelled()) return;
        if (event.getBreeder() instanceof Player) {
            // The whitelist is matched against the type of the newborn entity, not the parents.
            LivingEntity entity = event.getEntity();
            Player player = (Player) event.getBreeder();
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourse.getQuest())) {
                    QuestData quest = QuestAPI.getInstance().getQuestByName(incourse.getQuest());
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = quest.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.BREED)) {
                        List<String> whitelist = entry.getValue().getWhitelist();
                        // An empty whitelist accepts every entity type; otherwise the type's enum
                        // name must be listed.
                        if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(entity.getType().name()))) {
                            int earned = incourse.getEarned();
                            int next = (earned + 1);
                            if ((earned + 1) > entry.getValue().getAmount()) {
                                next = entry.getValue().getAmount();
                            }
                            // The value read from the in-course record is written back through the
                            // course manager's map entry for the player and saved at once.
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned((next));
                            CourseManager.getInstance().saveCourse(player.getName());
                            if ((next) >= entry.getValue().getAmount()) {
                                ClanQuestAPI.getInstance().finishQuest(player, quest);
                                return;
                            }
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), quest, 1);
                        }
                    }
                }

            }
        }
    }
}
