// Stand-in for the Bukkit API: a player left the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
    private final Player player;

    public PlayerQuitEvent(Player player, String quitMessage) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
}
