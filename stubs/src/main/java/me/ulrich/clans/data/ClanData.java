// Stand-in for the clan plug-in: one clan (id, level, members, quest counters).
package me.ulrich.clans.data;

import java.util.List;

public class ClanData {
    private final int id;
    private int level;
    private final List<String> members;
    private final QuestData quest = new QuestData(0, 0);

    public ClanData(int id, int level, List<String> members) {
        this.id = id;
        this.level = level;
        this.members = members;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public QuestData getQuest() {
        return quest;
    }

    public List<String> getMembers() {
        return members;
    }
}
