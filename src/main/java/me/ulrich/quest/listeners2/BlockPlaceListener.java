/*
 * Advances a player's active quest by one per placed block when the quest's first type is PLACE
 * and the block material passes its whitelist. The player's in-course record is looked up by name
 * and its quest resolved. The earned count is raised, clamped and saved through CourseManager, and
 * then the quest is either finished or an EARNED warning is sent.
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

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {

    /**
     * LOWEST runs before other handlers, so the cancelled check sees only cancellations made
     * earlier.
     */
    @EventHandler(priority= EventPriority.LOWEST)
    public void onBlockPlace(BlockPlaceEvent e) {

        if(e.isCancelled()) return;

        Material m = e.getBlock().getType();
        Player player = e.getPlayer();

        if(IncourseAPI.getInstance().incourseExists(player.getName())) {
            IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
            if(QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                QuestData questData =  QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                // Only the first entry of the quest's type map is read; an empty map makes next()
                // throw.
                Map.Entry<QuestEnum.QuestType, TypeList> data = questData.getTypes().entrySet().iterator().next();
                if(data.getValue().getType().equals(QuestEnum.QuestType.PLACE)) {
                    final List<String> list = data.getValue().getWhitelist();
                    // An empty whitelist accepts every material; otherwise the block's material
                    // name must be listed.
                    if(list.size() < 1 || (list.size() > 0 && list.contains(m.name()))){
                        int earned = incourseData.getEarned()+1;
                        // Clamps to the target: with 10 required and 10 already earned, the new
                        // count of 11 is cut back to 10.
                        if(earned > data.getValue().getAmount()) {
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
