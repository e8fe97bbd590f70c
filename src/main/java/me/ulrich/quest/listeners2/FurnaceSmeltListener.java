/*
 * Advances a player's active SMELT quest by the number of items they take out of a furnace's
 * result slot, when the result material passes the quest whitelist. Clicks in other inventories or
 * slots, on an empty slot, or that take nothing stop early. Otherwise the amount taken is worked
 * out from the click action. The in-course count is then raised, clamped and saved through
 * CourseManager, and the quest is finished or an EARNED warning is sent.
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
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

public class FurnaceSmeltListener implements Listener {

    /**
     * LOWEST priority means the cancelled check sees only cancellations made by handlers that ran
     * before this one.
     */
    @EventHandler(priority= EventPriority.LOWEST)
    public void onFurnaceInventoryClick(InventoryClickEvent e) {

        if(e.isCancelled()) {
            return;
        }

        if(e.getInventory() instanceof FurnaceInventory) {

            // slot 2 is the furnace result slot
            if (e.getRawSlot() != 2) return;

            final ItemStack item = e.getCurrentItem();
            if (item == null || item.getType().equals(Material.AIR)) return;
            // A click with another item on the cursor takes nothing, and a right-click takes half
            // the stack, rounded up.
            if (e.getAction() == InventoryAction.NOTHING) return;
            // A stack of 7 taken with PICKUP_HALF counts (7 + 1) / 2 = 4; every other action that
            // reaches here, such as a shift-click, counts the whole stack.
            final int taken = e.getAction() == InventoryAction.PICKUP_HALF ? (item.getAmount() + 1) / 2 : item.getAmount();

            // Casts whoever clicked to Player; the in-course lookup below is keyed by that
            // player's name.
            Player player = (Player) e.getWhoClicked();
            if(IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if(QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData =  QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    // Only the first entry of the quest's type map is considered.
                    Map.Entry<QuestEnum.QuestType, TypeList> data = questData.getTypes().entrySet().iterator().next();
                    if(data.getValue().getType().equals(QuestEnum.QuestType.SMELT)) {
                        final List<String> list = data.getValue().getWhitelist();
                        // The whitelist is matched against the result item's material name, such
                        // as IRON_INGOT; an empty list accepts any result.
                        if(list.size() < 1 || (list.size() > 0 && list.contains(item.getType().name()))){
                            // Counts what the click takes from the result slot: 5 earned plus 7
                            // ingots is 12, clamped to a target of 10.
                            int earned = incourseData.getEarned()+taken;
                            if(earned > data.getValue().getAmount()) {
                                earned = data.getValue().getAmount();
                            }
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned(earned);
                            CourseManager.getInstance().saveCourse(player.getName());
                            // Reaching the target finishes the quest and skips the progress
                            // warning.
                            if(earned >= data.getValue().getAmount()) {
                                ClanQuestAPI.getInstance().finishQuest(player,questData);
                                return;
                            }

                            // Only reached below the target, so the amount taken is the true gain.
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED,Arrays.asList(player),questData,taken);
                        }
                    }
                }
            }


        }

    }

}
