// Stand-in for the Bukkit server: a launched snowball.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Snowball;
import org.bukkit.projectiles.ProjectileSource;

public class CraftSnowball extends CraftProjectile implements Snowball {
    public CraftSnowball(ProjectileSource shooter) {
        super(EntityType.SNOWBALL, shooter);
    }
}
