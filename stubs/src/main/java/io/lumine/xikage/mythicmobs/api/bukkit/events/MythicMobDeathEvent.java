// Stand-in for MythicMobs: fired when a custom mob dies.
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Declares no getHandlers or static getHandlerList, which every Bukkit event class has.
 */
public class MythicMobDeathEvent extends Event {
    private final ActiveMob mob;
    private final LivingEntity killer;

    public MythicMobDeathEvent(ActiveMob mob, LivingEntity killer) {
        this.mob = mob;
        this.killer = killer;
    }

    public ActiveMob getMob() {
        return mob;
    }

    public LivingEntity getKiller() {
        return killer;
    }
}
