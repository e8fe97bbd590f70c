// Stand-in for the Bukkit API: whoever sends a command (console or player).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
