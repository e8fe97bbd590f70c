/*
 * Keeps clan quest state in memory, keyed by clan id text, and stores it under Clan.<id> in the
 * clanquest file. Loading a clan rebuilds its in-course player map, completed list and points, and
 * loads each in-course player's course into CourseManager. removeClan clears only the file entry,
 * not the in-memory map.
 */
package me.ulrich.quest.manager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ulrich.quest.Quest;
import me.ulrich.quest.data.QuestClanData;

public class QuestClanManager {

	private HashMap<String, QuestClanData> clans;
	
	public QuestClanManager() {
		this.clans = new HashMap<>();
	}
	
	public static QuestClanManager getInstance() {
		return Quest.getCore().getQuestClanManager();
	}

	public void loadClans() {
		try {
			// A missing Clan section throws here; the stack trace is printed and the loaded count
			// is not.
			for(String clanid : ConfigFile.getClanQuestConfig().getConfigurationSection("Clan").getKeys(false)) {
				loadClan(clanid);
			}
			System.out.println(Quest.getCore().getPrefix()+"Loaded "+getClans().size()+" Data Clan(s).");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean loadClan(String clanid) {
		try {
			// The old entry is dropped first, so a clan that fails to reload ends up absent rather
			// than stale.
			if(getClans().containsKey(clanid)) {
				getClans().remove(clanid);
			}
		} catch(Exception e) {}
		
		try {
			HashMap<String, String> incourse = new HashMap<String, String>();
			try {
				for(String player : ConfigFile.getClanQuestConfig().getConfigurationSection("Clan."+clanid+".incourse").getKeys(false)) {
					try {
						incourse.put(player, ConfigFile.getClanQuestConfig().getString("Clan."+clanid+".incourse."+player));
						CourseManager.getInstance().loadCourse(player);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			} catch(Exception e) {
			}

			List<String> complete = ConfigFile.getClanQuestConfig().getStringList("Clan."+clanid+".complete");
			
			// Both the section key and the stored points must parse as integers; otherwise the
			// trace is printed and the clan is not added.
			QuestClanData data = new QuestClanData(
					Integer.valueOf(clanid), 
					complete,
					incourse,
					Integer.valueOf(ConfigFile.getClanQuestConfig().getString("Clan."+clanid+".points"))
					);
			getClans().put(clanid, data);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean saveClan(QuestClanData data) {
		try {

			// Id and points are written as strings, matching loadClan, which reads points with
			// getString and parses them.
			ConfigFile.getClanQuestConfig().set("Clan."+data.getClanid() + ".id", String.valueOf(data.getClanid()));
			ConfigFile.getClanQuestConfig().set("Clan."+data.getClanid() + ".points", String.valueOf(data.getPoints()));
			ConfigFile.getClanQuestConfig().set("Clan."+data.getClanid()+".complete", data.getCompletedList());
			// Replacing incourse with an empty list clears old player entries. The set calls below
			// turn it back into a section; with no players it stays a list, which loadClan reads
			// as an empty map.
			ConfigFile.getClanQuestConfig().set("Clan."+data.getClanid()+".incourse", Arrays.asList());
			for(Map.Entry<String, String> incourse : data.getIncourse().entrySet()) {
				ConfigFile.getClanQuestConfig().set("Clan."+data.getClanid()+".incourse."+incourse.getKey(), incourse.getValue());
			}
			
			ConfigFile.getFiles().get("clanquest").save();
		} catch(Exception e) {
			return false;
		}
		return true;
	}	
	
	public boolean removeClan(int clanid) {
		try {
			if(!ConfigFile.getClanQuestConfig().contains("Clan." + clanid)) {
				return false;
			}
			ConfigFile.getClanQuestConfig().set("Clan." + clanid, null);
			ConfigFile.getFiles().get("clanquest").save();
			
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}	
	
	public HashMap<String, QuestClanData> getClans() {
		return this.clans;
	}
	
	public void setClans(HashMap<String, QuestClanData> clans) {
		this.clans = clans;
	}
}
