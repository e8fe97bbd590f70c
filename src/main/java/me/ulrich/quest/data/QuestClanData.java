/*
 * Holds a clan's quest progress as plain mutable state. The id and points are fixed once built,
 * while the completed list and the course map can be replaced through setters.
 */
package me.ulrich.quest.data;

import java.util.HashMap;
import java.util.List;

/**
 * A clan's quest state: completed quest names and the running ones (player name -> quest name).
 */
public class QuestClanData {

	private int clanid;
	private List<String> completedList;
	/**
	 * A HashMap key allows one entry per player name, so a player holds at most one course here.
	 */
	private HashMap<String, String> incourse;
	private int points;

	/**
	 * Both collections are kept by reference, not copied, and may be null, as the API test builds
	 * one with null for both.
	 */
	public QuestClanData(int clanid, List<String> completedList, HashMap<String, String> incourse, int points) {
		this.clanid = clanid;
		this.completedList = completedList;
		this.incourse = incourse;
		this.points = points;
	}

	public int getClanid() {
		return clanid;
	}

	public List<String> getCompletedList() {
		return completedList;
	}

	public void setCompletedList(List<String> completedList) {
		this.completedList = completedList;
	}

	public HashMap<String, String> getIncourse() {
		return incourse;
	}

	public void setIncourse(HashMap<String, String> incourse) {
		this.incourse = incourse;
	}

	public int getPoints() {
		return points;
	}
}
