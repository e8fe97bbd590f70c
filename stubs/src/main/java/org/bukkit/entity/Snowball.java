// Stand-in for the Bukkit API: a thrown or fired snowball.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
