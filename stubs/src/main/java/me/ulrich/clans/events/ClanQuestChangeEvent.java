// Stand-in for the clan plug-in: fired when a clan finishes a quest.
package me.ulrich.clans.events;

import me.ulrich.clans.data.ClanData;
import me.ulrich.clans.data.QuestData;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Declares no getHandlers or getHandlerList, which each Bukkit event class has.
 */
public class ClanQuestChangeEvent extends Event {
    private final QuestData quest;
    private final ClanData clan;
    private final Player player;

    public ClanQuestChangeEvent(QuestData quest, ClanData clan, Player player) {
        this.quest = quest;
        this.clan = clan;
        this.player = player;
    }

    public QuestData getQuest() {
        return quest;
    }

    public ClanData getClan() {
        return clan;
    }

    public Player getPlayer() {
        return player;
    }
}
