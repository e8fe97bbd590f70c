// Stand-in for the Bukkit server: a player that keeps everything it is sent, for tests and tries to read.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Records what it is sent instead of showing it, so tests can read it back.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final UUID uniqueId;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> messages = new ArrayList<>(), titles = new ArrayList<>(), sounds = new ArrayList<>(),
            actionBars = new ArrayList<>(), chats = new ArrayList<>();
    private InventoryView openView;
    private boolean online = true, sneaking;
    private int level;

    /** Joins at 0, 64, 0 of the given world. */
    public CraftPlayer(String name, World world) {
        super(EntityType.PLAYER, new Location(world, 0, 64, 0));
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    /**
     * Only setPermission grants anything here; ops and plugin.yml defaults count for nothing,
     * unlike Bukkit.
     */
    public boolean hasPermission(String permission) { return permissions.getOrDefault(permission, false); }
    public void setPermission(String permission, boolean value) { permissions.put(permission, value); }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Null when nothing is open, while Bukkit always gives a view, the player's own crafting view
     * by default.
     */
    public InventoryView getOpenInventory() { return openView; }

    public void sendMessage(String message) { messages.add(message); }
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { titles.add(title + "|" + subtitle); }
    public void playSound(Location location, String sound, float volume, float pitch) { sounds.add(sound); }
    public void sendActionBar(String message) { actionBars.add(message); }
    public List<String> getMessages() { return messages; }
    /** Each entry is "title|subtitle". */
    public List<String> getTitles() { return titles; }
    public List<String> getSounds() { return sounds; }
    public List<String> getActionBars() { return actionBars; }
    public List<String> getChats() { return chats; }

    /** Closes any open view first; the view's title is the inventory's. */
    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired here, unlike Bukkit.
        closeInventory();
        String title = inventory instanceof CraftInventory ? ((CraftInventory) inventory).getTitle() : "";
        openView = new InventoryView(inventory, this, title);
        return openView;
    }

    public void closeInventory() {
        InventoryView view = openView;
        if (view == null) return;
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    /** Test helper: a left click (pick up all) on a raw slot of the open view. */
    public InventoryClickEvent click(int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(openView, InventoryType.SlotType.CONTAINER, rawSlot,
                ClickType.LEFT, InventoryAction.PICKUP_ALL);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** Lines starting with "/" are commands: preprocessed, then dispatched unless cancelled. */
    public void chat(String message) {
        chats.add(message);
        // Plain chat is only recorded here; no chat event is fired, unlike Bukkit.
        if (!message.startsWith("/")) return;
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) Bukkit.dispatchCommand(this, event.getMessage().substring(1));
    }
}
