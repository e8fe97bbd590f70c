/*
 * Counts items taken from a merchant trade result toward a player's running VTRADE quest. The
 * click must be allowed, land in a merchant inventory's slot 2, and hold an item. For any player
 * with a quest in progress, shift-clicks on that slot are cancelled with a message before the
 * quest type is even checked. Otherwise the first type entry must be VTRADE and the item must pass
 * the whitelist. The stack amount is added to earned, capped at the target, and saved through the
 * course manager; then the quest finishes or an EARNED warning with the stack amount is sent.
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
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.manager.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TradeQuestListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onTradeClick(InventoryClickEvent event) {
        if (event.isCancelled()) return;
        if (event.getResult().equals(Event.Result.ALLOW)) {
            Inventory clicked = event.getClickedInventory();
            if (clicked == null) return;
            if (clicked.getType() != InventoryType.MERCHANT || clicked.getType() == null) return;
            // Only the trade result (slot 2) counts; an empty slot carries no item.
            if (event.getRawSlot() != 2 || event.getCurrentItem() == null) return;
            // The whole result stack counts as earned for one click: a trade yielding 3 items adds
            // 3.
            int itemAmount = event.getCurrentItem().getAmount();

            ItemStack stack = event.getCurrentItem();
            Player player = (Player) event.getWhoClicked();
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourse.getQuest())) {
                    // Shift-clicks are refused for every player with a quest in progress, whatever
                    // its type, so such players must take trade results with plain clicks.
                    if (event.getClick().equals(ClickType.SHIFT_LEFT) || event.getClick().equals(ClickType.SHIFT_RIGHT)) {
                        player.sendMessage(ConfigFile.colorize(Message.DO_NOT_SHIFT.getMessage(null)));
                        event.setCancelled(true);
                        return;
                    }
                    QuestData quest = QuestAPI.getInstance().getQuestByName(incourse.getQuest());
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = quest.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.VTRADE)) {
                        List<String> whitelist = entry.getValue().getWhitelist();
                        // An empty whitelist accepts any traded item; otherwise its material name
                        // must be listed.
                        if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(stack.getType().name()))) {
                            int earned = incourse.getEarned();
                            int next = (earned + itemAmount);
                            // Earned 18, target 20 and a stack of 3 store 20 and finish the quest.
                            if ((earned + itemAmount) > entry.getValue().getAmount()) {
                                next = entry.getValue().getAmount();
                            }
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned((next));
                            CourseManager.getInstance().saveCourse(player.getName());
                            if ((next) >= entry.getValue().getAmount()) {
                                ClanQuestAPI.getInstance().finishQuest(player, quest);
                                return;
                            }
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), quest, itemAmount);
                        }
                    }
                }
            }
        }
    }
}
