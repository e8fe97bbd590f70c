/*
 * Registers a static handler for inventory click events at the lowest priority; its body is empty,
 * so clicks pass through unchanged.
 */
package me.ulrich.quest.listeners2;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

    @EventHandler(priority= EventPriority.LOWEST)
    public static void onInventoryClick(InventoryClickEvent e) {

    }

}
