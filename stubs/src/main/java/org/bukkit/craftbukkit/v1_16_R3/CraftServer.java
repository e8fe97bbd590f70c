// Stand-in for CraftBukkit: the one small server behind the Bukkit API (plug-ins, players, worlds, recipes, ticks).
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps plug-ins, players, worlds and recipes in memory and drives them from test code, with far
 * less than CraftBukkit offers: there is no networking and no real world data.
 */
public class CraftServer implements Server {
    private final File root;
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftPluginManager pluginManager = new CraftPluginManager(scheduler);
    private final Console console = new Console();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();

    /** The console: has every permission, keeps and prints (colour codes stripped) what it gets. */
    public static class Console implements ConsoleCommandSender {
        private final List<String> messages = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println(ChatColor.stripColor(message));
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public List<String> getMessages() {
            return messages;
        }
    }

    /** Becomes Bukkit's server; plug-in data folders are root/plugins/<name>/. */
    public CraftServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
        // Only three recipes are known here (oak planks and two furnace recipes), unlike the full
        // vanilla set on the real server.
        ShapedRecipe planks = new ShapedRecipe(NamespacedKey.minecraft("oak_planks"), new ItemStack(Material.OAK_PLANKS, 4));
        planks.shape("L");
        planks.setIngredient('L', Material.OAK_LOG);
        recipes.add(planks);
        recipes.add(new FurnaceRecipe(NamespacedKey.minecraft("iron_ingot"), new ItemStack(Material.IRON_INGOT), Material.IRON_ORE, 0.7f, 200));
        recipes.add(new FurnaceRecipe(NamespacedKey.minecraft("cooked_beef"), new ItemStack(Material.COOKED_BEEF), Material.BEEF, 0.35f, 200));
    }

    /** Gives a plug-in made in code its description and data folder, registers and enables it. */
    public <T extends JavaPlugin> T enable(T plugin, String name, String version) {
        plugin.init(new PluginDescriptionFile(name, version, plugin.getClass().getName()), new File(root, "plugins/" + name));
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /** Reads plugin.yml from the loader and creates the main class with it; does not enable it. */
    public JavaPlugin loadPlugin(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(description, new File(root, "plugins/" + description.getName()));
            pluginManager.addPlugin(plugin);
            return plugin;
        } catch (Exception e) {
            throw new IllegalStateException("Could not load plugin", e);
        }
    }

    public CraftPlayer addPlayer(String name) {
        CraftPlayer player = new CraftPlayer(name, getWorld("world"));
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void removePlayer(CraftPlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        player.setOnline(false);
        players.remove(player.getName().toLowerCase());
    }

    public void tick(int ticks) {
        scheduler.tick(ticks);
    }

    /** Disables every plug-in, the last enabled first. */
    public void shutdown() {
        pluginManager.disablePlugins();
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    /** The online player of that name (any case), or null. */
    @Override
    public Player getPlayer(String name) {
        // Matches the exact name only, while Bukkit's getPlayer also accepts a unique name prefix.
        CraftPlayer player = players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(CraftPlayer::isOnline).toList();
    }

    /** First word is the label (a command name or alias of an enabled plug-in, any case), the rest its arguments. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Only plug-in commands are found here, unlike the real server, which also runs vanilla
        // and built-in commands.
        String[] words = commandLine.split(" ");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.isEnabled() ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
            if (command != null) {
                String[] args = new String[words.length - 1];
                System.arraycopy(words, 1, args, 0, args.length);
                try {
                    command.execute(sender, words[0], args);
                } catch (Throwable e) {
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command");
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The size is not checked here, while Bukkit rejects chest sizes that are not a multiple
        // of 9.
        return new CraftInventory(owner, size, title, InventoryType.CHEST);
    }

    @Override
    public Iterator<Recipe> recipeIterator() {
        return new ArrayList<>(recipes).iterator();
    }

    /** The recipes whose result is of the item's material. */
    @Override
    public List<Recipe> getRecipesFor(ItemStack result) {
        List<Recipe> found = new ArrayList<>();
        for (Recipe recipe : recipes) {
            if (recipe.getResult().getType() == result.getType()) {
                found.add(recipe);
            }
        }
        return found;
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    /** Made on first use, one per name. */
    @Override
    public CraftWorld getWorld(String name) {
        // An unknown name creates a world here, where Bukkit returns null for a world that is not
        // loaded.
        return worlds.computeIfAbsent(name, CraftWorld::new);
    }

    @Override
    public Console getConsoleSender() {
        return console;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }
}
