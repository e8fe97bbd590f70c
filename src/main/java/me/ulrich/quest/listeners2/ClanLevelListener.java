package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.Map;

import me.ulrich.clans.events.ClanLevelEvent;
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

/**
 * Tracks CLANLEVEL quests for the player who triggered a clan level event.
 */
public class ClanLevelListener implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onClanLevel(ClanLevelEvent e) {
        if (e.isCancelled()) {
            return;
        }
        // Senders that are not players, such as the console, are skipped.
        if(!(e.getSender() instanceof Player)){
            return;
        }
        Player player = (Player)e.getSender();

        //Test Quest
        if (IncourseAPI.getInstance().incourseExists(player.getName())) {
            IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
            if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                // Only the quest's first type is checked; a quest with no types makes next()
                // throw.
                Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                //Verificamos si el tipo de mision es el correcto
                if(entry.getValue().getType().equals(QuestEnum.QuestType.CLANLEVEL)){

                    //Obtenemos el nuevo nivel del clan como puntos de la mision
                    int retour = e.getClan().getLevel() + 1;
                    // Stores the clan level plus one, so a clan at level 4 records 5; with a goal
                    // of 5 that value is kept and finishes.
                    if (retour >= entry.getValue().getAmount()) {
                        retour = entry.getValue().getAmount();
                    }
                    //Seteamos los puntos al jugador
                    CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);

                    //Guardamos la mision en el archivo de usuario
                    CourseManager.getInstance().saveCourse(player.getName());

                    //Verificamos si ya se termino la mision
                    if (retour >= entry.getValue().getAmount()) {
                        // Only the sender's course advances, not those of other clan members.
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
