// Stand-in for the Bukkit server: a launched firework.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.projectiles.ProjectileSource;

public class CraftFirework extends CraftProjectile implements Firework {
    public CraftFirework(ProjectileSource shooter) {
        super(EntityType.FIREWORK, shooter);
    }
}
