/*
 * Keeps quest definitions in memory keyed by quest name, read from and written to Quest.<key> in
 * the quest file. loadQuest builds a QuestData from the section's name, display name, status,
 * point, item, description and a map of quest types to TypeList, each with an amount and a
 * whitelist. Bad types are dropped and a bad item is defaulted, while a bad point value aborts the
 * whole quest. saveQuest writes the same layout back, and deleteQuest clears only the file
 * section.
 */
package me.ulrich.quest.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.ulrich.quest.Quest;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;

import org.bukkit.Material;

public class QuestManager {

	private HashMap<String, QuestData> quests;
	
	public QuestManager() {
		this.quests = new HashMap<>();
	}
	
	public static QuestManager getInstance() {
		return Quest.getCore().getQuestManager();
	}

	public void loadQuests() {
		try {
			// A missing Quest section throws here; the trace is printed, but the count line still
			// runs.
			for(String key : ConfigFile.getQuestConfig().getConfigurationSection("Quest").getKeys(false)) {
				loadQuest(key);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		System.out.println(Quest.getCore().getPrefix()+"Loaded "+getQuests().size()+" Quest(s).");
	}

	public boolean loadQuest(String key) {
		try {
			if(!ConfigFile.getQuestConfig().contains("Quest."+key)) {
				return false;
			}
			HashMap<QuestEnum.QuestType, TypeList> maps = new HashMap<>();

			try {
				// Type names must match QuestType constants. An unknown name throws inside the
				// loop and only that type is skipped; the whole map stays empty when the types
				// section is missing.
				for(String tp : ConfigFile.getQuestConfig().getConfigurationSection("Quest."+key+".types").getKeys(false)) {
					try {
						List<String> whitelisted = new ArrayList<>();
						try {
							List<String> list = ConfigFile.getQuestConfig().getStringList("Quest."+key+".types."+tp+".whitelist");
							for(int x = 0; x<list.size(); x++) {
								whitelisted.add(list.get(x));
							}
						} catch(Exception e) {}
						
						// A missing amount reads as 0.
						TypeList list = new TypeList(QuestEnum.QuestType.valueOf(tp), ConfigFile.getQuestConfig().getInt("Quest."+key+".types."+tp+".amount"), whitelisted);
						maps.put(QuestEnum.QuestType.valueOf(tp), list);
					} catch(Exception e) {
						
					}
				}
			} catch(Exception e) {
			}
			
			// Material stays null when the item is blank or missing. An unknown name falls back to STONE
			// with a warning.
			Material material = null;
			try {
				if(ConfigFile.getQuestConfig().getString("Quest."+key+".item") != null && !ConfigFile.getQuestConfig().getString("Quest."+key+".item").isEmpty()) {
					material = Material.valueOf(ConfigFile.getQuestConfig().getString("Quest."+key+".item"));
				}
			} catch(Exception e) {
				material = Material.STONE;
				Quest.getCore().getLogger().warning("Quest error '"+key+"', item '"+ConfigFile.getQuestConfig().getString("Quest."+key+".item")+"' is invalid in this version");
			}
			
			// The point is read as text and parsed; a missing or non-numeric value throws, is
			// logged with the key, and the quest is not loaded.
			QuestData data = new QuestData(
					ConfigFile.getQuestConfig().getString("Quest."+key+".name"), 
					ConfigFile.getQuestConfig().getString("Quest."+key+".displayname"), 
					ConfigFile.getQuestConfig().getBoolean("Quest."+key+".status"),
					Integer.valueOf(ConfigFile.getQuestConfig().getString("Quest."+key+".point")),
					material,
					maps,
					ConfigFile.getQuestConfig().getString("Quest."+key+".description")
					);

			// The map key is the name field, not the section key. saveQuest uses that name as the
			// section key, so a section whose key differs from its name is saved back under the
			// name.
			getQuests().put(
					ConfigFile.getQuestConfig().getString("Quest."+key+".name"), 
					data
					);
		} catch(Exception e) {
			Quest.getCore().getLogger().warning("Quest error '"+key+"', it could not be loaded: "+e.getMessage());
			return false;
		}
		return true;
	}

	public boolean saveQuest(QuestData data) {
		try {
			ConfigFile.getQuestConfig().set("Quest."+data.getName()+".name", data.getName());
			ConfigFile.getQuestConfig().set("Quest."+data.getName()+".displayname", data.getDisplayname());
			// A missing item is saved as an empty string, which loadQuest reads back as a null
			// material.
			ConfigFile.getQuestConfig().set("Quest."+data.getName()+".item", data.getItem() != null ? data.getItem().name() : "");
			ConfigFile.getQuestConfig().set("Quest."+data.getName()+".status", data.isStatus());
			ConfigFile.getQuestConfig().set("Quest."+data.getName()+".point", String.valueOf(data.getPoint()));
			ConfigFile.getQuestConfig().set("Quest."+data.getName()+".description", data.getDesc());
			
			if(data.getTypes() != null) {
				Iterator<Map.Entry<QuestEnum.QuestType, TypeList>> entries = data.getTypes().entrySet().iterator();
				// Clearing the types section first stops types removed from the map from surviving
				// in the file.
				ConfigFile.getQuestConfig().set("Quest."+data.getName()+".types", null);
				
				while(entries.hasNext()) {
					Map.Entry<QuestEnum.QuestType, TypeList> tpl = entries.next();
					ConfigFile.getQuestConfig().set("Quest."+data.getName()+".types."+tpl.getKey().toString()+".amount", tpl.getValue().getAmount());
					// An empty whitelist is left out. loadQuest reads it back as an empty list,
					// which for pickup quests means any material.
					if(tpl.getValue().getWhitelist() != null && !tpl.getValue().getWhitelist().isEmpty()) {
						List<String> whitelist = new ArrayList<>();
						List<String> list = tpl.getValue().getWhitelist();
						for(int x = 0; x<list.size(); x++)
							whitelist.add(list.get(x));
						ConfigFile.getQuestConfig().set("Quest."+data.getName()+".types."+tpl.getKey().toString()+".whitelist", whitelist);
					}
				}
			}
			
			ConfigFile.getFiles().get("quest").save();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}	
	
	public boolean deleteQuest(QuestData data) {
		try {
			ConfigFile.getQuestConfig().set("Quest."+data.getName(), null);
			ConfigFile.getFiles().get("quest").save();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public HashMap<String, QuestData> getQuests() {
		return this.quests;
	}
	
	public void setQuests(HashMap<String, QuestData> quests) {
		this.quests = quests;
	}
}
