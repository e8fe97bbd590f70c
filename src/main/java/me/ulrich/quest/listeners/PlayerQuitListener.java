/*
 * Forgets a departing player's open quest menu by removing the player from the quest GUI's
 * open-menu map, which is keyed by the Player object; players without an entry are left alone.
 */
package me.ulrich.quest.listeners;

import me.ulrich.quest.api.QuestGui;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        try {
            if (QuestGui.getInstance().getOpenMenus().containsKey(event.getPlayer())) {
                QuestGui.getInstance().getOpenMenus().remove(event.getPlayer());
            }
        } catch (Exception exception) {
        }
    }
}
