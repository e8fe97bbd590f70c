package me.ulrich.quest;

import java.io.File;

import me.ulrich.clans.Clans;
import me.ulrich.clans.data.ClanData;
import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.QuestAPI;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a folder of its own, with the UClans stand-in, and loads the
 * plug-in from its plugin.yml as a server does.
 */
public abstract class PluginTest {

	@TempDir
	protected File dir;
	protected CraftServer server;
	protected Clans clans;
	protected Quest plugin;
	protected ClanData clan;

	@BeforeEach
	public void start() {
		server = new CraftServer(dir);
		clans = (Clans) server.enable(new Clans(), "UClans", "3.0.0");
		clan = clans.createClan(1, 3);
		plugin = load();
		server.getPluginManager().enablePlugin(plugin);
	}

	protected Quest load() {
		return (Quest) server.loadPlugin(getClass().getClassLoader());
	}

	@AfterEach
	public void stop() {
		server.shutdown();
	}

	protected void console(String line) {
		server.dispatchCommand(server.getConsoleSender(), line);
	}

	/** A player in clan 1 (level 3), with the permission to open the menu. */
	protected CraftPlayer member(String name) {
		CraftPlayer p = server.addPlayer(name);
		p.setPermission("questclan.player", true);
		clan.getMembers().add(name);
		return p;
	}

	/** An enabled quest worth 10 points with one type and its whitelist. */
	protected void quest(String name, String type, int amount, String... whitelist) {
		console("uquestclan create " + name + " Quest " + name);
		console("uquestclan settype " + name + " " + type + " " + amount);
		for (String w : whitelist) console("uquestclan addwhitelist " + name + " " + type + " " + w);
		console("uquestclan setpoint " + name + " 10");
		console("uquestclan setitem " + name + " BOOK");
		console("uquestclan setdescription " + name + " Do it");
		console("uquestclan toggle " + name);
	}

	/** Creates the quest and has the player take it. */
	protected CraftPlayer taking(String player, String name, String type, int amount, String... whitelist) {
		quest(name, type, amount, whitelist);
		CraftPlayer p = member(player);
		ClanQuestAPI.getInstance().obtaimQuest(p, QuestAPI.getInstance().getQuestByName(name));
		return p;
	}
}
