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
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Counts kills of non-player entities toward KILL_ENTITY quests.
 */
public class EntityKillListener implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onEntityDeath(EntityDeathEvent e) {
        // Needs a player killer; player victims are left to PlayerKillListener.
        if (!(e.getEntity().getKiller() instanceof Player) || e.getEntity() instanceof Player) {
            return;
        }
        Player killer = e.getEntity().getKiller();
        //Test Quest
        if (IncourseAPI.getInstance().incourseExists(killer.getName())) {
            IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(killer.getName());
            if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                // Only the quest's first type is checked; a quest with no types makes next()
                // throw.
                Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                //Verificamos si el tipo de mision es el correcto
                if (entry.getValue().getType().equals(QuestEnum.QuestType.KILL_ENTITY)) {
                    // Compared with the victim's name in upper case, so entries must be written in
                    // upper case; an empty list accepts any mob.
                    List<String> whitelist = entry.getValue().getWhitelist();

                    //Verificamos que no exista whitelist o que la entidad se encuentre en ella
                    if (whitelist.size() < 1 || (whitelist.size() > 0 && whitelist.contains(e.getEntity().getName().toUpperCase()))) {

                        //Obtenemos los puntos de la mision para editarlos
                        int retour = incourseData.getEarned() + 1;
                        // Caps at the goal: amount 20 with 20 earned stays 20.
                        if (retour > entry.getValue().getAmount()) {
                            retour = entry.getValue().getAmount();
                        }
                        //Seteamos los puntos al jugador
                        CourseManager.getInstance().getCourses().get(killer.getName()).setEarned(retour);

                        //Guardamos la mision en el archivo de usuario
                        CourseManager.getInstance().saveCourse(killer.getName());

                        //Verificamos si ya se termino la mision
                        if (retour >= entry.getValue().getAmount()) {
                            // Runs after the save, so the finishing count is already on file.
                            ClanQuestAPI.getInstance().finishQuest(killer, questData);
                            //Enviamos mensaje de poder hacer la mision
                        } else {
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(killer), questData, 1);
                        }

                    }
                }
            }
        }
    }
}
