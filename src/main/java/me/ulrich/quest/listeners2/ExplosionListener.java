package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.CourseManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Credits an EXPLODE quest to the nearest player when primed TNT, a TNT minecart or an end crystal
 * explodes.
 */
public class ExplosionListener implements Listener {
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityExplode(EntityExplodeEvent e) {
        if (e.isCancelled()) {
            return;
        }
        Entity entity = e.getEntity();

        //Obtenemmos el tipo de entidad que explotó
        EntityType type = e.getEntityType();

        //Permitimos el TNT Primado, las TNT en canastillas y los cristales del End
        if (!(type == EntityType.PRIMED_TNT) && !(type == EntityType.MINECART_TNT) && !(type == EntityType.ENDER_CRYSTAL)) {
            return;
        }

        //Obtenemos a los jugadores y lo guardamos en una lista para poder iterar
        Collection<? extends Player> list = Bukkit.getOnlinePlayers();
        // Only players strictly closer than 60 blocks can be credited.
        double dist = 60D;//Rango para que el jugador sea contado
        Player killer = null;
        Location loc = entity.getLocation();
        for (Player player : list) {
            //Verificamos que el jugador este en el mismo mundo en el que se
            //se encuentra la entidad
            if (loc.getWorld() != player.getWorld()) {
                continue;
            }

            //Obtenemos la distancia del jugador hacia la entidad
            double distanz = player.getLocation().distance(loc);

            // The strict comparison keeps the first player found on a tie; players at 12 and 25
            // blocks credit the one at 12.
            if (dist > distanz) {
                //Reseteamos el valor de dist para que su valor sea actualizado
                dist = distanz;

                //Obtenemos al jugador
                killer = player;
            }
        }

        // Returns when nobody was in range, in which case dist still equals 60.
        if (killer == null || dist == 60D) {
            return;
        } else if (killer.isOnline()) {
            // A nearest player riding a vehicle gets no credit, and no other player is tried.
            if (killer.isInsideVehicle()) {
                return;
            }

            if (IncourseAPI.getInstance().incourseExists(killer.getName())) {
                IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(killer.getName());
                if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                    QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());

                    // Only the quest's first type is read; a quest with no types makes next()
                    // throw.
                    Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                    if (entry.getValue().getType().equals(QuestEnum.QuestType.EXPLODE)) {

                        int retour = incourseData.getEarned() + 1;

                        // Caps at the goal: amount 4 with 4 earned stays 4.
                        if (retour > entry.getValue().getAmount()) {
                            retour = entry.getValue().getAmount();
                        }
                        CourseManager.getInstance().getCourses().get(killer.getName()).setEarned(retour);
                        CourseManager.getInstance().saveCourse(killer.getName());

                        if (retour >= entry.getValue().getAmount()) {
                            ClanQuestAPI.getInstance().finishQuest(killer, questData);
                        } else {
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(killer), questData, 1);
                        }

                    }
                }
            }
        }
    }
}
