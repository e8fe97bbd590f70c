// Stand-in for the clan plug-in: its main class, holding the clans that tests create.
package me.ulrich.clans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ulrich.clans.data.ClanData;
import me.ulrich.clans.data.QuestData;
import me.ulrich.clans.events.ClanDeleteEvent;
import me.ulrich.clans.events.ClanQuestChangeEvent;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Clans extends JavaPlugin implements Listener {
    private static Clans core;
    private final List<ClanData> clans = new ArrayList<>();

    public Clans() {
        core = this;
    }

    public static Clans getCore() {
        return core;
    }

    @Override
    public void onEnable() {
        core = this;
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public List<ClanData> getClans() {
        return clans;
    }

    public ClanData createClan(int id, int level, String... members) {
        ClanData clan = new ClanData(id, level, new ArrayList<>(Arrays.asList(members)));
        clans.add(clan);
        return clan;
    }

    public void deleteClan(ClanData clan) {
        clans.remove(clan);
        Bukkit.getPluginManager().callEvent(new ClanDeleteEvent(clan));
    }

    @EventHandler
    public void onQuestChange(ClanQuestChangeEvent event) {
        QuestData quest = event.getClan().getQuest();
        quest.setPoints(quest.getPoints() + event.getQuest().getPoints());
        quest.setFinished(event.getQuest().getFinished());
    }
}
