/*
 * Counts each snowball, egg, firework or fireball a player launches toward that player's running
 * THROWN quest; launches are counted, not hits. Only player shooters count. The in-course record
 * and its quest are looked up, the first entry of the quest's type map must be THROWN, and the
 * projectile's entity type name must pass the whitelist. Each launch adds one to the earned count,
 * capped at the target, saved through the course manager, after which the quest finishes or an
 * EARNED warning of 1 is sent.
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

import org.bukkit.entity.Egg;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class ThrownQuestListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        if (event.isCancelled()) return;
        // Projectiles from dispensers or mobs have no player shooter and stop here.
        if (!(event.getEntity().getShooter() instanceof Player)) return;
        if (event.getEntity() instanceof Snowball || event.getEntity() instanceof Egg || event.getEntity() instanceof Firework || event.getEntity() instanceof Fireball) {
            Player player = (Player) event.getEntity().getShooter();

            // The whitelist is matched against this entity type name, such as SNOWBALL, not an
            // item material.
            String type = event.getEntity().getType().name();
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourse.getQuest())) {
                    QuestData quest = QuestAPI.getInstance().getQuestByName(incourse.getQuest());
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = quest.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.THROWN)) {
                        List<String> whitelist = entry.getValue().getWhitelist();
                        if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(type))) {
                            int earned = incourse.getEarned();
                            int next = (earned + 1);
                            // Using >= here gives the same result as > in the other listeners:
                            // earned 4 with target 5 gives 5 either way, and the quest then
                            // finishes.
                            if ((earned + 1) >= entry.getValue().getAmount()) {
                                next = entry.getValue().getAmount();
                            }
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
