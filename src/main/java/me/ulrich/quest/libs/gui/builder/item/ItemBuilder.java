/*
 * Wraps one ItemStack and edits its meta through chained calls that each return the same builder.
 * Each edit reads the meta, changes it and writes it back, so earlier edits are kept. asClickable
 * then pairs the finished item with a click action for a Gui.
 */
package me.ulrich.quest.libs.gui.builder.item;

import java.util.List;
import java.util.function.Consumer;

import me.ulrich.quest.Quest;
import me.ulrich.quest.libs.gui.ClickableItem;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Changes an item in place. Built from no material, it holds no item: every change is skipped and
 * the clickable item shows an empty slot.
 */
public class ItemBuilder {

	private final ItemStack item;

	private ItemBuilder(ItemStack item) {
		this.item = item;
	}

	public static ItemBuilder from(ItemStack item) {
		return new ItemBuilder(item);
	}

	public static ItemBuilder of(Material material) {
		// A null material gives a null item, which meta skips, so a chain built on it still runs
		// without errors.
		return new ItemBuilder(material == null ? null : new ItemStack(material));
	}

	private ItemBuilder meta(Consumer<ItemMeta> change) {
		if (item != null) {
			ItemMeta meta = item.getItemMeta();
			change.accept(meta);
			// getItemMeta hands back a copy, so without this write the change would be lost.
			item.setItemMeta(meta);
		}
		return this;
	}

	public ItemBuilder setName(String name) {
		return meta(m -> m.setDisplayName(name));
	}

	public ItemBuilder setLore(List<String> lore) {
		return meta(m -> m.setLore(lore));
	}

	public ItemBuilder addFlags(ItemFlag... flags) {
		return meta(m -> m.addItemFlags(flags));
	}

	/** An enchantment hidden with its flag; glow(false) changes nothing. */
	public ItemBuilder glow(boolean glow) {
		// Adds a level-1 durability enchantment with the level limit ignored and hides its line,
		// so the item glows with no enchantment shown.
		return !glow ? this : meta(m -> {
			m.addEnchant(Enchantment.DURABILITY, 1, true);
			m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		});
	}

	public ItemBuilder setNbt(String key, String value) {
		// The key is namespaced by the current plug-in instance, so it can only be read back under
		// that same namespace and with the STRING type.
		return meta(m -> m.getPersistentDataContainer().set(new NamespacedKey(Quest.getCore(), key), PersistentDataType.STRING, value));
	}

	public ItemBuilder setNbt(String key, Integer value) {
		return meta(m -> m.getPersistentDataContainer().set(new NamespacedKey(Quest.getCore(), key), PersistentDataType.INTEGER, value));
	}

	/**
	 * Passes the builder's own item, not a copy, so calls made on the builder afterwards still
	 * change what the clickable shows.
	 */
	public ClickableItem asClickable(Consumer<InventoryClickEvent> action) {
		return new ClickableItem(item, action);
	}
}
