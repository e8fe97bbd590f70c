// Stand-in for the Bukkit API: a thrown or fired firework.
package org.bukkit.entity;

public interface Firework extends Projectile {
}
