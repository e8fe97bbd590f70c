/*
 * Advances a player's active STRIPLOGS quest by one each time they right-click a strippable
 * log-type block with an axe. The handler stops early when the click is cancelled, hits no block,
 * or targets an already stripped block. It also stops for another action or item, a player in a
 * vehicle, or a non-qualifying material. Qualifying clicks raise the in-course earned count, clamp
 * it and save it through CourseManager, then finish the quest or send an EARNED warning.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ulrich.clans.packets.PacketManager;
import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.CourseManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class LogStripListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerInteract(PlayerInteractEvent e) {
        final Player player = e.getPlayer();
        final Block block = e.getClickedBlock();

        if (e.isCancelled()) {
            return;
        }

        // The clicked block is null when the interaction hit no block, such as a click in the air.
        if (block == null) return;

        // Material of the item in the player's hand, read through PacketManager.
        final Material hand = PacketManager.getInstance().getItems().ItemHand(player).getType();

        // An already stripped block such as STRIPPED_OAK_LOG is skipped, so it adds nothing.
        if (block.getType().toString().startsWith("STRIPPED_")) {
            return;
        }

        if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // Any material ending in _AXE qualifies; DIAMOND_PICKAXE does not, since the character
            // before AXE there is K.
            if(hand.toString().endsWith("_AXE")) {

                if (player.isInsideVehicle()) {
                    return;
                }
                // Only log, wood, hyphae and the crimson and warped stem blocks qualify; melon,
                // pumpkin and mushroom stems cannot be stripped.
                if (!block.getType().toString().endsWith("_LOG") && !block.getType().toString().endsWith("_WOOD")
                        && !block.getType().toString().matches("(CRIMSON|WARPED)_STEM") && !block.getType().toString().endsWith("_HYPHAE")) {
                    return;
                }

                if(IncourseAPI.getInstance().incourseExists(player.getName())) {
                    IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                    if(QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                        QuestData questData =  QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                        // Only the first entry of the quest's type map is read.
                        Map.Entry<QuestEnum.QuestType, TypeList> data = questData.getTypes().entrySet().iterator().next();
                        if(data.getValue().getType().equals(QuestEnum.QuestType.STRIPLOGS)) {
                            final List<String> list = data.getValue().getWhitelist();
                            // The whitelist names the block before stripping, such as OAK_LOG; an
                            // empty list accepts any qualifying block.
                            if(list.size() < 1 || (list.size() > 0 && list.contains(block.getType().name()))){
                                // Each qualifying click counts one: 9 earned toward a target of 10
                                // becomes 10 and finishes the quest.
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
}
