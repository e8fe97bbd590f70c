// Stand-in for the Bukkit API: a plug-in as the server and other plug-ins see it.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    boolean isEnabled();
}
