/*
 * Intercepts "/clan quest" (also typed as /clans, /c or /gang) before the command is dispatched,
 * and opens the clan quest menu instead. The event is cancelled as soon as the two words match, so
 * the command never runs as a normal command, even when a later check refuses the player. The
 * checks then run in order: the world must not be in the disabled list, a configured permission
 * must be held, and the player must be in a clan; each failure sends its own message and stops.
 */
package me.ulrich.quest.listeners;

import me.ulrich.clans.api.PlayerAPI;
import me.ulrich.quest.api.QuestGui;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class QuestCommandListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
        // Splitting on single spaces means "/clan quest page" also matches, since only the first
        // two words are read; both words are compared ignoring case.
        String[] args = event.getMessage().split(" ");
        if (args.length >= 2) {
            if (args[0].equalsIgnoreCase("/clan") || args[0].equalsIgnoreCase("/clans") || args[0].equalsIgnoreCase("/c") || args[0].equalsIgnoreCase("/gang")) {
                if (args[1].equalsIgnoreCase("quest")) {
                    event.setCancelled(true);
                    if ((event.getPlayer() instanceof Player)) {
                        Player player = event.getPlayer();
                        if (ConfigFile.getMainConfig().getStringList("Config.disabled_command_worlds") != null && ConfigFile.getMainConfig().getStringList("Config.disabled_command_worlds").contains(player.getWorld().getName())) {
                            player.sendMessage(Message.DISABLED_WORLD_COMMAND.getMessage(null));
                            return;
                        }
                        if (!ConfigFile.getMainConfig().getString("Config.player_openquest_permission").isEmpty() && !player.hasPermission(ConfigFile.getMainConfig().getString("Config.player_openquest_permission"))) {
                            player.sendMessage(Message.NO_PERMISSION.getMessage(null));
                            return;
                        }
                        if (!PlayerAPI.getInstance().hasClan(player.getName())) {
                            player.sendMessage(Message.PLAYER_DONT_HAVE_CLAN.getMessage(null));
                            return;
                        }
                        QuestGui.getInstance().open(player, 1);
                    }
                }
            }
        }
    }
}
