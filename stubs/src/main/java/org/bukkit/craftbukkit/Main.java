// Stand-in for CraftBukkit: the launcher (java -jar server-stubs-1.0.jar <plug-in jar>, run in the server's folder).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {
    private Main() {
    }

    /** Starts UClans, MythicMobs and the plug-in; then 20 ticks a second, console lines run as commands; "stop" or end of input shuts down. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        CraftServer server = new CraftServer(new File("."));
        server.enable(new me.ulrich.clans.Clans(), "UClans", System.getProperty("uclans.version", "3.0.0"));
        server.enable(new io.lumine.xikage.mythicmobs.MythicMobs(), "MythicMobs", "4.12.0");
        // Unlike CraftBukkit, which loads every jar in its plugins folder, this loads only the jar
        // named by the first argument, with this launcher's class loader as parent.
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
        JavaPlugin plugin = server.loadPlugin(loader);
        server.getPluginManager().enablePlugin(plugin);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        input.setDaemon(true);
        input.start();

        while (true) {
            long next = System.nanoTime() + 50_000_000L;
            for (String line; (line = lines.poll()) != null; ) {
                line = line.trim();
                if (line.equals("stop")) {
                    server.shutdown();
                    return;
                }
                if (!line.isEmpty()) {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            }
            server.tick(1);
            long wait = next - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        }
    }
}
