package me.ulrich.quest.libs.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A paged menu. Fixed items keep their slot on every page; each page puts up to pageSize paged
 * items, in slot order, into the slots no fixed item holds; the filler goes in every slot left.
 */
public class Gui implements InventoryHolder {

	private final int pageSize;
	private final HashMap<Integer, ClickableItem> fixed = new HashMap<>();
	private final List<ClickableItem> paged = new ArrayList<>();
	private ClickableItem fill;
	private ClickableItem[] shown;
	private Inventory inventory;
	private int page = 1;
	private Consumer<InventoryCloseEvent> closeAction;
	private Player viewer;
	private boolean updating;

	Gui(int rows, int pageSize, String title) {
		GuiListener.register();
		this.pageSize = pageSize;
		this.inventory = Bukkit.createInventory(this, rows * 9, title);
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	public void setItem(int slot, ClickableItem item) {
		fixed.put(slot, item);
	}

	public void addItem(ClickableItem item) {
		paged.add(item);
	}

	public Filler getFiller() {
		return new Filler();
	}

	public void setCloseGuiAction(Consumer<InventoryCloseEvent> action) {
		this.closeAction = action;
	}

	public int getCurrentPageNum() {
		return page;
	}

	/** Shows the page (1-based) to the player. */
	public void open(Player player, int page) {
		this.page = page;
		draw();
		player.openInventory(inventory);
		viewer = player;
	}

	public void next() {
		if (page * perPage() < paged.size()) {
			page++;
			draw();
		}
	}

	public void previous() {
		if (page > 1) {
			page--;
			draw();
		}
	}

	/** Reopens the same page under a new title; the close action does not run. */
	public void updateTitle(String title) {
		inventory = Bukkit.createInventory(this, inventory.getSize(), title);
		draw();
		if (viewer != null) {
			updating = true;
			viewer.openInventory(inventory);
			updating = false;
		}
	}

	private int perPage() {
		return Math.min(pageSize, inventory.getSize() - fixed.size());
	}

	private void draw() {
		shown = new ClickableItem[inventory.getSize()];
		fixed.forEach((slot, item) -> shown[slot] = item);
		int next = (page - 1) * perPage();
		for (int slot = 0, placed = 0; slot < shown.length && placed < perPage() && next < paged.size(); slot++) {
			if (shown[slot] == null) {
				shown[slot] = paged.get(next++);
				placed++;
			}
		}
		inventory.clear();
		for (int slot = 0; slot < shown.length; slot++) {
			if (shown[slot] == null) {
				shown[slot] = fill;
			}
			if (shown[slot] != null) {
				inventory.setItem(slot, shown[slot].item);
			}
		}
	}

	void click(InventoryClickEvent e) {
		e.setCancelled(true);
		int slot = e.getRawSlot();
		if (slot >= 0 && slot < shown.length && shown[slot] != null) {
			shown[slot].action.accept(e);
		}
	}

	void close(InventoryCloseEvent e) {
		if (!updating) {
			viewer = null;
			if (closeAction != null) {
				closeAction.accept(e);
			}
		}
	}

	public class Filler {

		/** Puts the item in every slot still empty on each page. */
		public void fill(ClickableItem item) {
			fill = item;
		}
	}
}
