/*
 * Counts player kills toward the killer's in-course KILL quest: when a player dies and the killer
 * is also a player, the killer's earned points rise by one up to the quest amount. They are then
 * stored and saved through CourseManager, and the quest is finished or a progress warning is sent.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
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
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerKillListener implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDeath(PlayerDeathEvent e){
        // Progress goes to the killer, not the victim; deaths with no player killer, such as falls
        // or mobs, end here.
        if(e.getEntity() instanceof Player && e.getEntity().getKiller() instanceof Player) {
            Player player = e.getEntity().getKiller();

            //Test Quest
            if (IncourseAPI.getInstance().incourseExists(player.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
                if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                    // Only the first entry of the quest's type map decides whether this is a KILL
                    // quest.
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                    //Verificamos si el tipo de mision es el correcto
                    if(entry.getValue().getType().equals(QuestEnum.QuestType.KILL)){

                            //Obtenemos los puntos de la mision para editarlos
                            int retour = incourseData.getEarned() + 1;
                            // Each kill adds exactly one point, capped: amount 10 with earned 9
                            // gives 10, and the cap keeps earned from going past 10.
                            if (retour > entry.getValue().getAmount()) {
                                retour = entry.getValue().getAmount();
                            }
                            //Seteamos los puntos al jugador
                            CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);

                            //Guardamos la mision en el archivo de usuario
                            CourseManager.getInstance().saveCourse(player.getName());

                            //Verificamos si ya se termino la mision
                            if (retour >= entry.getValue().getAmount()) {
                                // Once the capped count reaches the amount, ClanQuestAPI finishes
                                // the quest for the killer.
                                ClanQuestAPI.getInstance().finishQuest(player, questData);
                                //Enviamos mensaje de poder hacer la mision
                            } else {
                                // Below the amount, only the killer is sent the EARNED warning.
                                QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), questData, 1);
                            }
                    }
                }
            }
        }
    }
}
