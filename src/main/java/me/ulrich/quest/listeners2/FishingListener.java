/*
 * Counts catches toward a player's in-course FISHING quest: when a fishing attempt ends with a
 * caught item whose material passes the quest whitelist, one point is added up to the quest
 * amount. The total is written to the player's course in CourseManager and saved, and the quest is
 * then finished or a progress warning is sent.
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

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class FishingListener implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerFish(PlayerFishEvent e) {
        if (e.isCancelled())
            return;

        Player player = e.getPlayer();
        // Only the CAUGHT_FISH state scores; other states such as FISHING or FAILED_ATTEMPT leave
        // progress unchanged.
        if (e.getState().equals(PlayerFishEvent.State.CAUGHT_FISH)) {
            Item caughtItem = (Item) e.getCaught();
            // A missing caught entity ends the handler before any quest lookup.
            if (caughtItem == null)
                return;
            ItemStack caughtStack = caughtItem.getItemStack();

            //Test Quest
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    // Only the first entry of the quest's type map is examined.
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                    //Verificamos si el tipo de mision es el correcto
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.FISHING)) {
                        // An empty whitelist accepts any catch; otherwise the caught stack's
                        // Material enum name must be listed exactly.
                        List<String> whitelist = entry.getValue().getWhitelist();

                        //Verificamos que no exista whitelist o que el item se encuentre en ella
                        if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(caughtStack.getType().name()))) {

                            //Obtenemos los puntos de la mision para editarlos
                            int retour = incourseData.getEarned() + 1;
                            // Earned goes up by one and never past the amount: with amount 3,
                            // earned 2 becomes 3 and finishes the quest; earned 1 becomes 2 and
                            // only warns.
                            if (retour > entry.getValue().getAmount()) {
                                retour = entry.getValue().getAmount();
                            }
                            //Seteamos los puntos al jugador
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);

                            //Guardamos la mision en el archivo de usuario
                            CourseManager.getInstance().saveCourse(player.getName());

                            //Verificamos si ya termino la mision
                            if (retour >= entry.getValue().getAmount()) {
                                // Finishing is handed to ClanQuestAPI once the capped count
                                // reaches the amount.
                                ClanQuestAPI.getInstance().finishQuest(player, questData);
                                //Enviamos mensaje de ganar la mision
                            } else {
                                // The warning goes only to the catching player, passed as a
                                // one-element list.
                                QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), questData, 1);
                            }

                        }
                    }
                }
            }
        }
    }
}
