// Stand-in for the Bukkit API: a fishing hook (only passed into PlayerFishEvent).
package org.bukkit.entity;

public interface FishHook extends Projectile {
}
