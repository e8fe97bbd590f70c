// Stand-in for the clan plug-in: fired when a clan is deleted.
package me.ulrich.clans.events;

import me.ulrich.clans.data.ClanData;
import org.bukkit.event.Event;

public class ClanDeleteEvent extends Event {
    private final ClanData clan;

    public ClanDeleteEvent(ClanData clan) {
        this.clan = clan;
    }

    public ClanData getClan() {
        return clan;
    }
}
