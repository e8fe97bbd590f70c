// Stand-in for the Bukkit API: the server as plug-ins see it.
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only these members; the Bukkit Server interface has many more, such as getWorlds and
 * broadcastMessage.
 */
public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Player getPlayer(String name);

    Collection<? extends Player> getOnlinePlayers();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    Iterator<Recipe> recipeIterator();

    List<Recipe> getRecipesFor(ItemStack result);

    boolean addRecipe(Recipe recipe);

    World getWorld(String name);

    ConsoleCommandSender getConsoleSender();

    Logger getLogger();
}
