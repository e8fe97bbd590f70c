/*
 * Holds one player's running course; the player, quest and start are fixed at construction, and
 * only the earned count changes afterwards.
 */
package me.ulrich.quest.data;

/**
 * One player's running quest; start is in epoch seconds.
 */
public class IncourseData {

	private String player;
	private String quest;
	private long start;
	private int earned;

	public IncourseData(String player, String quest, long start, int earned) {
		this.player = player;
		this.quest = quest;
		// Stored as given; the expiry timer compares it against the current time in whole seconds.
		this.start = start;
		this.earned = earned;
	}

	public String getPlayer() {
		return player;
	}

	public String getQuest() {
		return quest;
	}

	public long getStart() {
		return start;
	}

	public int getEarned() {
		return earned;
	}

	public void setEarned(int earned) {
		this.earned = earned;
	}
}
