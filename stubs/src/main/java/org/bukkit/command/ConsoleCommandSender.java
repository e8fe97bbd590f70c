// Stand-in for the Bukkit API: the server console as a command sender.
package org.bukkit.command;

import java.util.List;

public interface ConsoleCommandSender extends CommandSender {
    /** Stand-in only: every line the console received, as sent. */
    List<String> getMessages();
}
