/*
 * Counts enchantments toward a player's in-course ENCHANTING quest: each uncancelled enchant of an
 * allowed item adds one point, the point total is stored and saved through CourseManager, and the
 * quest is then finished or a progress warning is sent. The quest is looked up by name from the
 * player's in-course record, and only the first entry of its type map decides whether this handler
 * applies.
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
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.inventory.ItemStack;

public class EnchantItemListener implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onEnchantItem(EnchantItemEvent e) {
        if (e.isCancelled()) {
            return;
        }
        if (e.getEnchanter() instanceof Player) {
            ItemStack item = e.getItem();
            Player player = e.getEnchanter();
            //Test Quest
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    // Only the first entry returned by the type map's iterator is read, so any
                    // further entries of the quest are never considered here.
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                    //Verificamos si el tipo de mision es el correcto
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.ENCHANTING)) {
                        // An empty whitelist accepts any item; otherwise the item's Material enum
                        // name, such as DIAMOND_SWORD, must appear in it exactly.
                        List<String> whitelist = entry.getValue().getWhitelist();

                        //Verificamos que no exista whitelist o que el item se encuentre en ella
                        if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(item.getType().name()))) {
                            //Obtenemos los puntos de la mision para editarlos
                            int retour = incourseData.getEarned() + 1;
                            // Progress is one more than the stored count, capped at the quest
                            // amount: with amount 5, earned 4 gives 5, and earned 5 also stays 5.
                            if (retour > entry.getValue().getAmount()) {
                                retour = entry.getValue().getAmount();
                            }
                            //Seteamos los puntos al jugador
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);

                            //Guardamos la mision en el archivo de usuario
                            CourseManager.getInstance().saveCourse(player.getName());

                            //Verificamos si ya se termino la mision
                            if (retour >= entry.getValue().getAmount()) {
                                // Reaching the amount finishes the quest right after the save;
                                // below it, for example 3 of 5, only an EARNED warning is sent to
                                // this player.
                                ClanQuestAPI.getInstance().finishQuest(player, questData);
                                //Enviamos mensaje de poder hacer la mision
                            } else {
                                QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), questData, 1);
                            }

                        }
                    }
                }
            }
        }
    }
}
