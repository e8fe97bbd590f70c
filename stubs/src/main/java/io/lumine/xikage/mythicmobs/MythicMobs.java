// Stand-in for MythicMobs: the plug-in, present only so its name is enabled on the server.
package io.lumine.xikage.mythicmobs;

import org.bukkit.plugin.java.JavaPlugin;

public class MythicMobs extends JavaPlugin {
}
