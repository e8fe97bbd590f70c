// Stand-in for CraftBukkit: the plug-in manager (plug-ins, @EventHandler dispatch).
package org.bukkit.craftbukkit.v1_16_R3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftPluginManager implements PluginManager {
    private final CraftScheduler scheduler;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Plugin> enableOrder = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
    }

    public CraftPluginManager(CraftScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Every @EventHandler method of the listener's class, static ones included. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // No enabled check is made here, while Bukkit throws IllegalPluginAccessException when a
        // disabled plug-in registers a listener.
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getDeclaredMethods()));
        methods.addAll(List.of(listener.getClass().getMethods()));
        for (Method method : methods) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method, info));
            }
        }
    }

    /** Handlers taking this event's class or a supertype, LOWEST to MONITOR; one failing does not stop the rest. */
    @Override
    public void callEvent(Event event) {
        List<Handler> due = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                due.add(handler);
            }
        }
        due.sort(Comparator.comparing(handler -> handler.info.priority()));
        for (Handler handler : due) {
            if (handler.info.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(Modifier.isStatic(handler.method.getModifiers()) ? null : handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName());
                (e instanceof InvocationTargetException t ? t.getCause() : e).printStackTrace();
            }
        }
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void addPlugin(Plugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    /** Marks it enabled, then runs onEnable (which may disable it again). */
    @Override
    public void enablePlugin(Plugin plugin) {
        addPlugin(plugin);
        // Bukkit fires PluginEnableEvent after enabling a plug-in, but this stub fires no event.
        if (!plugin.isEnabled()) {
            enableOrder.remove(plugin);
            enableOrder.add(plugin);
            try {
                ((JavaPlugin) plugin).setEnabled(true);
            } catch (Throwable e) {
                System.err.println("Error occurred while enabling " + plugin.getName());
                e.printStackTrace();
            }
        }
    }

    /** Runs onDisable, then drops the plug-in's listeners and tasks. */
    @Override
    public void disablePlugin(Plugin plugin) {
        // Bukkit fires PluginDisableEvent before onDisable, but this stub fires no event.
        if (plugin.isEnabled()) {
            try {
                ((JavaPlugin) plugin).setEnabled(false);
            } catch (Throwable e) {
                System.err.println("Error occurred while disabling " + plugin.getName());
                e.printStackTrace();
            }
            handlers.removeIf(handler -> handler.plugin == plugin);
            scheduler.cancelTasks(plugin);
        }
    }

    /** Disables every plug-in, the last enabled first. */
    public void disablePlugins() {
        // Bukkit instead walks its plug-in list backwards in load order, so the two orders differ
        // only when plug-ins were enabled out of load order.
        for (int i = enableOrder.size() - 1; i >= 0; i--) {
            disablePlugin(enableOrder.get(i));
        }
    }
}
