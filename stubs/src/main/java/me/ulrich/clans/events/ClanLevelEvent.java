// Stand-in for the clan plug-in: fired when a sender levels a clan up.
package me.ulrich.clans.events;

import me.ulrich.clans.data.ClanData;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Declares no getHandlers or static getHandlerList, which every event class needs in Bukkit.
 */
public class ClanLevelEvent extends Event implements Cancellable {
    private final CommandSender sender;
    private final ClanData clan;
    private boolean cancelled;

    public ClanLevelEvent(CommandSender sender, ClanData clan) {
        this.sender = sender;
        this.clan = clan;
    }

    public CommandSender getSender() {
        return sender;
    }

    public ClanData getClan() {
        return clan;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
