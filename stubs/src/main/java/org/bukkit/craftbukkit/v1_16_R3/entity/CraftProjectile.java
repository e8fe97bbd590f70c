// Stand-in for the Bukkit server: a projectile and who launched it (plain = an arrow).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class CraftProjectile extends CraftEntity implements Projectile {
    private final ProjectileSource shooter;

    public CraftProjectile(EntityType type, ProjectileSource shooter) {
        super(type, shooter instanceof Entity ? ((Entity) shooter).getLocation() : null);
        this.shooter = shooter;
    }

    public ProjectileSource getShooter() { return shooter; }
}
