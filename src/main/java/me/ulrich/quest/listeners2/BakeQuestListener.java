/*
 * Counts items taken from a furnace's result slot toward a player's running BAKE quest. The click
 * is turned into a count of items taken, then the player's in-course record and its quest are
 * looked up; only the first entry of the quest's type map is checked. A matching item raises the
 * earned count, capped at the quest target, writes it through the course manager and saves it,
 * then either finishes the quest or sends an EARNED warning.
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

public class BakeQuestListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onFurnaceClick(InventoryClickEvent event) {
        // A click that arrives already cancelled counts nothing.
        if (event.isCancelled()) return;
        if (event.getInventory() instanceof FurnaceInventory)
            // raw slot 2 is the furnace result slot
            if (event.getRawSlot() == 2) {
                ItemStack stack = event.getCurrentItem();
                if (stack == null || stack.getType().equals(Material.AIR)) return;
                // A click with another item on the cursor takes nothing, and a right-click takes
                // half the stack, rounded up.
                if (event.getAction() == InventoryAction.NOTHING) return;
                // Any other action, shift-click included, counts the whole stack; with PICKUP_HALF
                // a stack of 7 counts (7 + 1) / 2 = 4.
                int taken = event.getAction() == InventoryAction.PICKUP_HALF ? (stack.getAmount() + 1) / 2 : stack.getAmount();
                Player player = (Player) event.getWhoClicked();
                // Players with no quest in progress, or whose recorded quest no longer exists, are
                // ignored.
                if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                    IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(player.getName());
                    if (QuestAPI.getInstance().questExists(incourse.getQuest())) {
                        QuestData quest = QuestAPI.getInstance().getQuestByName(incourse.getQuest());
                        // Only the first type entry is read, so a quest whose first type is not
                        // BAKE never counts here.
                        Map.Entry<QuestEnum.QuestType, TypeList> entry = quest.getTypes().entrySet().iterator().next();
                        if (entry.getValue().getType().equals(QuestEnum.QuestType.BAKE)) {
                            List<String> whitelist = entry.getValue().getWhitelist();
                            // An empty whitelist accepts any result item; otherwise the item's
                            // material name must be listed exactly.
                            if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(stack.getType().name()))) {
                                int earned = incourse.getEarned();
                                int next = (earned + taken);
                                // What the click takes is counted at once: earned 30, target 32
                                // and a stack of 8 gives 38, stored as 32.
                                if ((earned + taken) > entry.getValue().getAmount()) {
                                    next = entry.getValue().getAmount();
                                }
                                // The new count is read from the in-course record but written to
                                // the course manager's entry for the player, then saved before the
                                // finish check.
                                CourseManager.getInstance().getCourses().get(player.getName()).setEarned((next));
                                CourseManager.getInstance().saveCourse(player.getName());
                                // Reaching the target finishes the quest and skips the progress
                                // warning.
                                if ((next) >= entry.getValue().getAmount()) {
                                    ClanQuestAPI.getInstance().finishQuest(player, quest);
                                    return;
                                }
                                // The warning reports the amount taken, not the capped
                                // difference.
                                QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), quest, taken);
                            }
                        }
                    }
                }
            }
    }
}
