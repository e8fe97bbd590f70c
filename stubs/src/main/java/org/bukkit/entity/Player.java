// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Bukkit's Player declares many more methods than these.
 */
public interface Player extends HumanEntity, CommandSender, ProjectileSource {
    boolean isOnline();
    boolean isSneaking();
    int getLevel();
    void chat(String message);
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
    void playSound(Location location, String sound, float volume, float pitch);
    void sendActionBar(String message);
}
