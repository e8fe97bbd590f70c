// Stand-in for the clan plug-in: its helpers for sounds, titles, action bar, colours, items and times.
package me.ulrich.clans.packets;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PacketManager {
    private static final PacketManager INSTANCE = new PacketManager();
    private final Sounds sounds = new Sounds();
    private final TitleManager titleManager = new TitleManager();
    private final ActionBar actionBar = new ActionBar();
    private final ColorManager colorManager = new ColorManager();
    private final Items items = new Items();
    private final Times times = new Times();

    public static PacketManager getInstance() {
        return INSTANCE;
    }

    public Sounds getSounds() {
        return sounds;
    }

    public TitleManager getTitleManager() {
        return titleManager;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public ColorManager getColorManager() {
        return colorManager;
    }

    public Items getItems() {
        return items;
    }

    public Times getTimes() {
        return times;
    }

    public static class Sounds {
        /** Plays the sound named before any ':' in the spec. */
        public void playSound(Player player, String spec) {
            player.playSound(player.getLocation(), spec.split(":")[0], 1f, 1f);
        }
    }

    public static class TitleManager {
        public void sendTitleSubTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
        }
    }

    public static class ActionBar {
        public void sendActionBar(Player player, String message) {
            player.sendActionBar(message);
        }
    }

    public static class ColorManager {
        public String addColor(String message) {
            return ChatColor.translateAlternateColorCodes('&', message);
        }
    }

    public static class Items {
        /** The material of that name, or null when there is none. */
        public Material parseLegacy(String name) {
            try {
                return Material.valueOf(name.toUpperCase());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        public ItemStack ItemHand(Player player) {
            return player.getInventory().getItemInMainHand();
        }
    }

    public static class Times {
        public String unixToDate(long millis, String pattern) {
            return new SimpleDateFormat(pattern).format(new Date(millis));
        }
    }
}
