package me.ulrich.quest.util;

import java.text.NumberFormat;

import me.ulrich.quest.Quest;
import me.ulrich.quest.libs.gui.Gui;

import org.bukkit.Bukkit;

public class QuestLogger {

	public static NumberFormat getFormatter() {
		return NumberFormatter.FORMAT;
	}

	/**
	 * Shows the message as the menu's title for that many seconds, then puts the title back.
	 */
	public static void showMessage(Gui gui, int seconds, String title, String message) {
		gui.updateTitle(message);
		Bukkit.getScheduler().runTaskLater(Quest.getCore(), () -> gui.updateTitle(title), seconds * 20L);
	}
}
