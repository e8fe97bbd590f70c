// Stand-in for the Bukkit API: a player's experience level changed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLevelChangeEvent extends Event {
    private final Player player;

    public PlayerLevelChangeEvent(Player player, int oldLevel, int newLevel) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
}
