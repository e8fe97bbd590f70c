package me.ulrich.quest.data;

import java.util.List;

/**
 * One goal of a quest: its type, the amount to reach and the accepted names (empty = any).
 */
public class TypeList {

	private QuestEnum.QuestType type;
	private int amount;
	private List<String> whitelist;

	public TypeList(QuestEnum.QuestType type, int amount, List<String> whitelist) {
		this.type = type;
		this.amount = amount;
		this.whitelist = whitelist;
	}

	public QuestEnum.QuestType getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public List<String> getWhitelist() {
		return whitelist;
	}

	public void setWhitelist(List<String> whitelist) {
		this.whitelist = whitelist;
	}
}
