/*
 * When a clan is deleted, drops its quest record: the clan id, turned into a string, is the key in
 * the quest clan manager's map, and removeClan is then given the numeric id. Any exception from
 * these calls is caught and ignored.
 */
package me.ulrich.quest.listeners;

import me.ulrich.clans.events.ClanDeleteEvent;
import me.ulrich.quest.manager.QuestClanManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class ClanDeleteListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public static void onClanDelete(ClanDeleteEvent event) {
        try {
            if (QuestClanManager.getInstance().getClans().containsKey(String.valueOf(event.getClan().getId()))) {
                QuestClanManager.getInstance().getClans().remove(String.valueOf(event.getClan().getId()));
                QuestClanManager.getInstance().removeClan(event.getClan().getId());
            }
        } catch (Exception exception) {
        }
    }
}
