// Stand-in for the Bukkit API: an entity started or stopped gliding.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityToggleGlideEvent extends Event {
    private final LivingEntity entity;
    private final boolean gliding;

    public EntityToggleGlideEvent(LivingEntity entity, boolean gliding) {
        this.entity = entity;
        this.gliding = gliding;
    }

    public LivingEntity getEntity() { return entity; }
    public boolean isGliding() { return gliding; }
}
