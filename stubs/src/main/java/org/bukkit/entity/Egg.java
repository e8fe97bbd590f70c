// Stand-in for the Bukkit API: a thrown or fired egg.
package org.bukkit.entity;

public interface Egg extends Projectile {
}
