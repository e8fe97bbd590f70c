// Stand-in for the Bukkit API: a thrown or fired fireball.
package org.bukkit.entity;

public interface Fireball extends Projectile {
}
