// Stand-in for the Bukkit API: a creature spawned, with the reason.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's; spawn reasons are also fewer.
 */
public class CreatureSpawnEvent extends Event {
    private final LivingEntity entity;
    private final SpawnReason reason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
        this.entity = entity;
        this.reason = reason;
    }

    public LivingEntity getEntity() { return entity; }
    public EntityType getEntityType() { return entity.getType(); }
    public SpawnReason getSpawnReason() { return reason; }

    public enum SpawnReason {
        NATURAL, BREEDING, EGG, SPAWNER, SPAWNER_EGG, CUSTOM
    }
}
