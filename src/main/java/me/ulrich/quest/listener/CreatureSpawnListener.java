/*
 * Listens at lowest priority for creature spawns and, only when the spawn reason is breeding,
 * prints the spawned entity's type name to standard output twice.
 */
package me.ulrich.quest.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class CreatureSpawnListener implements Listener {
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		if(e.getSpawnReason().equals(SpawnReason.BREEDING)){
			System.out.println(e.getEntity().getType().name());
			System.out.println(e.getEntityType().name());
		}
	}
	
	
}
