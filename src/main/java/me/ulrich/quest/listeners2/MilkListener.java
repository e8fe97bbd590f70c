/*
 * Counts milking toward a player's in-course MILK quest: right-clicking a cow with a bucket, or a
 * mooshroom with a bucket or bowl, adds one point up to the quest amount, which is stored and
 * saved through CourseManager. The quest is then finished or a progress warning is sent. A chain
 * of early returns filters the interaction before any quest data is read.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MilkListener implements Listener {
    /**
     * MONITOR with ignoreCancelled means Bukkit calls this only for interactions no other handler
     * cancelled, after the other priorities have run.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        Player player = e.getPlayer();
        if (!player.isOnline())
            return;
        if (!(e.getRightClicked() instanceof LivingEntity))
            return;
        Entity target = e.getRightClicked();
        // Only cows and mooshrooms qualify; any other living entity ends the handler.
        if (target.getType() != EntityType.COW && target.getType() != EntityType.MUSHROOM_COW)
            return;
        // The item in hand is read through PacketManager's item helper.
        ItemStack handItem = PacketManager.getInstance().getItems().ItemHand(player);
        if (handItem.getType() != Material.BUCKET && handItem.getType() != Material.BOWL)
            return;
        // A bowl counts only on a mooshroom: a bowl used on a plain cow returns here, while a
        // bucket passes for both kinds.
        if (handItem.getType() == Material.BOWL && target.getType() != EntityType.MUSHROOM_COW)
            return;
        // Players riding a vehicle are not credited.
        if (player.isInsideVehicle())
            return;
        if(IncourseAPI.getInstance().incourseExists(player.getName())) {
            IncourseData incourseData = IncourseAPI.getInstance().getIncourseByName(player.getName());
            if (QuestAPI.getInstance().questExists(incourseData.getQuest())) {
                QuestData questData = QuestAPI.getInstance().getQuestByName(incourseData.getQuest());
                Map.Entry<QuestEnum.QuestType, TypeList> entry = questData.getTypes().entrySet().iterator().next();
                //Verificamos si el tipo de mision es el correcto
                if (entry.getValue().getType().equals(QuestEnum.QuestType.MILK)) {

                        //Obtenemos los puntos de la mision para editarlos
                        int retour = incourseData.getEarned() + 1;
                        // With amount 4, earned 3 becomes 4 and finishes the quest; earned 4 stays
                        // capped at 4.
                        if (retour > entry.getValue().getAmount()) {
                            retour = entry.getValue().getAmount();
                        }
                        //Seteamos los puntos al jugador
                        CourseManager.getInstance().getCourses().get(player.getName()).setEarned(retour);

                        //Guardamos la mision en el archivo de usuario
                        CourseManager.getInstance().saveCourse(player.getName());

                        //Verificamos si ya se termino la mision
                        if (retour >= entry.getValue().getAmount()) {
                            ClanQuestAPI.getInstance().finishQuest(player, questData);
                            //Enviamos mensaje de poder hacer la mision
                        } else {
                            // Below the amount, only this player receives an EARNED warning.
                            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(player), questData, 1);
                        }
                }
            }
        }
    }
}
