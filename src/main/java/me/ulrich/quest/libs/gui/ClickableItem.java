package me.ulrich.quest.libs.gui;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A menu item with the action a click on it runs.
 */
public class ClickableItem {

	final ItemStack item;
	final Consumer<InventoryClickEvent> action;

	public ClickableItem(ItemStack item, Consumer<InventoryClickEvent> action) {
		this.item = item;
		this.action = action;
	}
}
