// Stand-in for the Bukkit API: two animals bred; the breeder is who fed them.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Drops the mother, father, bred-with item and experience, which Bukkit's event keeps and returns.
 */
public class EntityBreedEvent extends Event implements Cancellable {
    private final LivingEntity child;
    private final LivingEntity breeder;
    private boolean cancelled;

    public EntityBreedEvent(LivingEntity child, LivingEntity mother, LivingEntity father, LivingEntity breeder,
            ItemStack bredWith, int experience) {
        this.child = child;
        this.breeder = breeder;
    }

    public LivingEntity getEntity() { return child; }
    public LivingEntity getBreeder() { return breeder; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
