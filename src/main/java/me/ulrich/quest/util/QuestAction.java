package me.ulrich.quest.util;

import java.util.HashMap;
import java.util.UUID;

import me.ulrich.quest.Quest;

import org.bukkit.Bukkit;

/**
 * A click cooldown for one player and quest, counted in server ticks.
 */
public class QuestAction {

	// The plug-in instance that started each cooldown: one left by an earlier instance (its
	// removal task dropped on disable) does not count.
	private static final HashMap<String, Quest> cooldowns = new HashMap<>();

	private final String key;
	private final int seconds;

	public QuestAction(UUID uuid, String quest, int seconds) {
		this.key = uuid + ":" + quest;
		this.seconds = seconds;
	}

	public void start() {
		cooldowns.put(key, Quest.getCore());
		Bukkit.getScheduler().runTaskLater(Quest.getCore(), () -> cooldowns.remove(key), seconds * 20L);
	}

	public static boolean hasCooldown(UUID uuid, String quest) {
		Quest core = cooldowns.get(uuid + ":" + quest);
		return core != null && core == Quest.getCore();
	}
}
