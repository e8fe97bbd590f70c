/*
 * Forwards Bukkit click and close events to the Gui that holds the inventory, and is registered
 * with the plug-in manager the first time a Gui is built for a given plug-in instance.
 */
package me.ulrich.quest.libs.gui;

import me.ulrich.quest.Quest;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Routes clicks and closes of the menus to their Gui. Registered once per plug-in instance.
 */
public class GuiListener implements Listener {

	private static Quest registeredFor;

	static void register() {
		// Compared by identity with the current core, so a reloaded plug-in instance gets a new
		// listener, while building more menus on the same instance registers nothing.
		if (registeredFor != Quest.getCore()) {
			registeredFor = Quest.getCore();
			Bukkit.getPluginManager().registerEvents(new GuiListener(), registeredFor);
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Checks the top inventory, so clicks in the player's own inventory below an open menu
		// also reach the Gui, which cancels them.
		if (e.getView().getTopInventory().getHolder() instanceof Gui) {
			((Gui) e.getView().getTopInventory().getHolder()).click(e);
		}
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		if (e.getInventory().getHolder() instanceof Gui) {
			((Gui) e.getInventory().getHolder()).close(e);
		}
	}
}
