/*
 * Advances a player's active SHEAR quest by one each time they shear an entity, when the shears
 * item's material passes the quest whitelist. The item is read from the event or from the player's
 * hand, depending on the server version. The in-course record and quest are then looked up by
 * name, and the earned count is raised, clamped and saved through CourseManager. Finally the quest
 * is finished or an EARNED warning is sent.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ulrich.clans.packets.PacketManager;
import me.ulrich.quest.Quest;
import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.manager.Version;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ShearEntityListener implements Listener {

    /**
     * LOWEST priority, so the cancelled check below sees only cancellations from handlers that ran
     * earlier.
     */
    @EventHandler(priority= EventPriority.LOWEST)
    public void onPlayerShearEntity(PlayerShearEntityEvent e) {

        if (e.isCancelled()) {
            return;
        }


        if(e.getPlayer() instanceof Player) {

            ItemStack item = null;

            // 1.13 and newer expose the shears item on the event itself
            if(new Version(Quest.getCore().getServerVersion()).compareTo(new Version("1.13")) >= 0) {
                item = e.getItem();
            }else{
                // Older servers fall back to the item in the player's hand, read through
                // PacketManager.
                item = PacketManager.getInstance().getItems().ItemHand(e.getPlayer());
            }

            // Without an item there is nothing to match against the whitelist, so the shear is not
            // counted.
            if(item == null) return;

            Player player = e.getPlayer();
            if(IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if(QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData =  QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    Map.Entry<QuestEnum.QuestType, TypeList> data = questData.getTypes().entrySet().iterator().next();
                    if(data.getValue().getType().equals(QuestEnum.QuestType.SHEAR)) {
                        final List<String> list = data.getValue().getWhitelist();
                        // The whitelist lists tool materials such as SHEARS, not the sheared
                        // entity; an empty list accepts any item.
                        if(list.size() < 1 || (list.size() > 0 && list.contains(item.getType().name()))){
                            // One shear event counts one, whatever the entity or item involved.
                            int earned = incourseData.getEarned()+1;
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

}
