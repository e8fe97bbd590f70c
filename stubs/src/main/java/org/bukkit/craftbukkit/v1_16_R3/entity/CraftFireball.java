// Stand-in for the Bukkit server: a launched fireball.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.projectiles.ProjectileSource;

public class CraftFireball extends CraftProjectile implements Fireball {
    public CraftFireball(ProjectileSource shooter) {
        super(EntityType.FIREBALL, shooter);
    }
}
