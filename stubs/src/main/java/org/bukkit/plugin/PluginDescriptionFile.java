// Stand-in for the Bukkit API: what plugin.yml says about a plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private List<String> depend = new ArrayList<>();
    private List<String> softDepend = new ArrayList<>();
    /** Command name -> its aliases. */
    private final Map<String, List<String>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String version, String mainClass) {
        this.name = name;
        this.version = version;
        this.main = mainClass;
    }

    /** Reads plugin.yml: name, version, main, depend, softdepend, commands (with aliases). */
    public PluginDescriptionFile(InputStream stream) {
        // Bukkit throws InvalidDescriptionException when name, version or main is missing or the
        // name is invalid; this stub checks nothing and leaves such fields null.
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
        this.name = yml.getString("name");
        this.version = yml.getString("version");
        this.main = yml.getString("main");
        this.depend = yml.getStringList("depend");
        this.softDepend = yml.getStringList("softdepend");
        ConfigurationSection section = yml.getConfigurationSection("commands");
        if (section != null) {
            for (String command : section.getKeys(false)) {
                // Bukkit keeps every setting of each command; this stub keeps only the aliases.
                commands.put(command, section.getStringList(command + ".aliases"));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public Map<String, List<String>> getCommands() {
        return commands;
    }
}
