/*
 * Keeps a static registry of YAML files in the plugin's data folder, keyed by short names. initAll
 * must run before any getter: it builds each entry, and each constructor creates a missing file,
 * seeds it from the bundled resource of the same name and loads it. The static getters then look
 * up the loaded configuration by key, and the lang configuration is handed to Message.
 */
package me.ulrich.quest.manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import me.ulrich.clans.packets.PacketManager;
import me.ulrich.quest.Quest;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigFile {

	private Plugin plugin;
	private FileConfiguration configuration;
	private File file;
	private String name;
	public static HashMap<String, ConfigFile> files = new HashMap<>();
	// true when the server version is 1.12 or older
	public static boolean legacyVersion = new Version(Quest.getCore().getServerVersion()).compareTo(new Version("1.12")) <= 0;

	public static void initAll() {
		files.put("config", new ConfigFile("", "config", "config", "yml"));
		files.put("lang", new ConfigFile("", "lang", "lang", "yml"));
		files.put("gui", new ConfigFile("", "gui", "gui", "yml"));
		// On a server at 1.12 or older the quest file is seeded from the legacy resource, yet it
		// is still stored as quest.yml.
		files.put("quest", new ConfigFile("/yaml-storage/", "quest", "yaml-storage/quest" + (legacyVersion ? "_legacy":""), "yml"));
		files.put("clanquest", new ConfigFile("/yaml-storage/", "clanquest", "yaml-storage/clanquest", "yml"));
		files.put("courses", new ConfigFile("/yaml-storage/", "courses", "yaml-storage/courses", "yml"));
		Message.setConfiguration(getLangConfig());
	}

	public ConfigFile(String folder, String name, String resourceName, String type) {
		this.name=name;
		this.plugin = Quest.getCore();
		// The folder is appended to the data folder path as text, so an empty folder puts the file
		// directly in the data folder.
		this.file = new File(plugin.getDataFolder() + folder, name+"."+type);
		if(!this.file.exists()) {
			try {
				this.file.getParentFile().mkdirs();
				this.file.createNewFile();
				if(resourceName!=null) {
					// A resource missing from the jar gives a null stream; copyStream then fails
					// inside its catch and the new file stays empty.
					copyStream(Quest.getCore().getResource(resourceName+"."+type), file);
				}
			} catch (IOException e) {
				System.out.println("Could not create "+name+"."+type+"!");
			}
		}
		// Loading runs even when creation failed, leaving a possibly empty configuration.
		this.configuration = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfiguration() {
		return this.configuration;
	}

	public File getFile() {
		return this.file;
	}

	public void save() {
		try {
			this.configuration.save(this.file);
		}catch (IOException e) {
			System.out.println("Could not save " + this.name + ".yml!");
		}
	}

	public void reload() {
		try {
			this.configuration = YamlConfiguration.loadConfiguration(this.file);
		} catch(Exception e) {
			System.out.println("Could not reload " + this.name + ".yml!");
		}
	}

	/**
	 * Copies in 1024-byte chunks until read reports end of stream, then closes both streams; any
	 * exception is printed rather than thrown.
	 */
	public static void copyStream(InputStream in, File outFile) {
		try {
			OutputStream out = new FileOutputStream(outFile);
			byte[] buf = new byte[1024];
			int len;
			while((len = in.read(buf))>0)
				out.write(buf, 0, len);
			out.close();
			in.close();

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ConfigFile getSelf() {
		return this;
	}
	
	/**
	 * Replaces %tag% and applies the PacketManager colour manager; if either step throws, falls
	 * back to plain ampersand colour codes, with %tag% left in place when the first step failed.
	 */
	public static String colorize(String message) {
		try {
			message = message.replace("%tag%", Message.TAG.getMessage(null));
			return PacketManager.getInstance().getColorManager().addColor(message);
		} catch(Exception e) {
			return ChatColor.translateAlternateColorCodes('&', message);
		}
	}

	public static HashMap<String, ConfigFile> getFiles() {
		return files;
	}

	public static FileConfiguration getLangConfig() {
		return getFiles().get("lang").getConfiguration();
	}

	public static FileConfiguration getMainConfig() {
		return getFiles().get("config").getConfiguration();
	}

	public static FileConfiguration getGuiConfig() {
		return getFiles().get("gui").getConfiguration();
	}

	public static FileConfiguration getClanQuestConfig() {
		return getFiles().get("clanquest").getConfiguration();
	}

	public static FileConfiguration getQuestConfig() {
		return getFiles().get("quest").getConfiguration();
	}

	public static FileConfiguration getCoursesConfig() {
		return getFiles().get("courses").getConfiguration();
	}
}
