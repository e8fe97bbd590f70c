// Stand-in for the clan plug-in: fired when a clan wins a war, with the players left alive.
package me.ulrich.clans.events;

import java.util.List;

import me.ulrich.clans.data.ClanData;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class ClanWarWinEvent extends Event implements Cancellable {
    private final ClanData winner;
    private final List<Player> livelist;
    private boolean cancelled;

    public ClanWarWinEvent(ClanData winner, List<Player> livelist) {
        this.winner = winner;
        this.livelist = livelist;
    }

    public ClanData getWinner() {
        return winner;
    }

    public List<Player> getLivelist() {
        return livelist;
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
