// Stand-in for the Bukkit API: a projectile was launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Extends Event directly, whereas Bukkit's extends EntitySpawnEvent.
 */
public class ProjectileLaunchEvent extends Event implements Cancellable {
    private final Entity entity;
    private boolean cancelled;

    public ProjectileLaunchEvent(Entity entity) {
        this.entity = entity;
    }

    public Projectile getEntity() { return (Projectile) entity; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
