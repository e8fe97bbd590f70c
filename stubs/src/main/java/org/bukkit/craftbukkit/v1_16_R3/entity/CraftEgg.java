// Stand-in for the Bukkit server: a launched egg.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Egg;
import org.bukkit.projectiles.ProjectileSource;

public class CraftEgg extends CraftProjectile implements Egg {
    public CraftEgg(ProjectileSource shooter) {
        super(EntityType.EGG, shooter);
    }
}
