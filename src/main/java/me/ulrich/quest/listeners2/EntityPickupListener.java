/*
 * Advances a player's active PICKUP quest by the size of each item stack they pick up, when the
 * stack's material passes the quest whitelist. Pickups by non-player entities are ignored. For
 * players, the in-course record and quest are looked up by name and the earned count is raised by
 * the stack amount, clamped and saved through CourseManager. The quest is then finished or an
 * EARNED warning is sent.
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
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class EntityPickupListener implements Listener {

    /**
     * MONITOR runs after all other priorities, so the cancelled check sees the event's final
     * state.
     */
    @EventHandler(priority= EventPriority.MONITOR)
    public void onEntityPickupItem(EntityPickupItemEvent e) {

         if(e.isCancelled()) {
             return;
         }

        if(e.getEntity() instanceof Player) {

            final ItemStack item = e.getItem().getItemStack();

            Player player = (Player) e.getEntity();
            if(IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if(QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData =  QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    // Reads only the first entry of the quest's type map.
                    Map.Entry<QuestEnum.QuestType, TypeList> data = questData.getTypes().entrySet().iterator().next();
                    if(data.getValue().getType().equals(QuestEnum.QuestType.PICKUP)) {
                        final List<String> list = data.getValue().getWhitelist();
                        if(list.size() < 1 || (list.size() > 0 && list.contains(item.getType().name()))){
                            // Adds the whole stack: 3 earned plus a stack of 4 gives 7 toward a
                            // target of 10, while 8 plus 4 gives 12, clamped to 10.
                            int earned = incourseData.getEarned()+item.getAmount();
                            if(earned > data.getValue().getAmount()) {
                                earned = data.getValue().getAmount();
                            }
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned(earned);
                            CourseManager.getInstance().saveCourse(player.getName());
                            if(earned >= data.getValue().getAmount()) {
                                ClanQuestAPI.getInstance().finishQuest(player,questData);
                                return;
                            }

                            // This runs only while under the target, where no clamping happened,
                            // so the reported gain is the full stack.
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED,Arrays.asList(player),questData,item.getAmount());
                        }
                    }
                }
            }

        }

    }
}
