// Stand-in for the Bukkit API: a player right-clicked an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Has no hand argument or getHand, unlike Bukkit's event.
 */
public class PlayerInteractEntityEvent extends Event implements Cancellable {
    private final Player player;
    private final Entity clickedEntity;
    private boolean cancelled;

    public PlayerInteractEntityEvent(Player player, Entity clickedEntity) {
        this.player = player;
        this.clickedEntity = clickedEntity;
    }

    public Player getPlayer() { return player; }
    public Entity getRightClicked() { return clickedEntity; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
