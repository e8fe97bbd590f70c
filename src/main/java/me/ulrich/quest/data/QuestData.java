/*
 * Holds a quest definition as mutable state. Every field except the name has a setter. The types
 * map keys each goal by its type, so the setters and getters act directly on the stored objects.
 */
package me.ulrich.quest.data;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * A quest definition. The item, description and types may be null for a quest just created.
 */
public class QuestData {

	/**
	 * The only field without a setter, so it names the same quest for the object's whole life.
	 */
	private String name;
	private String displayname;
	private boolean status;
	private int point;
	private Material item;
	/**
	 * Keyed by goal type, so a quest has at most one goal of each type; getTypes returns this map
	 * itself, and changes made through it change the quest.
	 */
	private HashMap<QuestEnum.QuestType, TypeList> types;
	private String desc;

	/**
	 * Nothing is checked here; callers can pass null for the item, types and description.
	 */
	public QuestData(String name, String displayname, boolean status, int point, Material item, HashMap<QuestEnum.QuestType, TypeList> types, String desc) {
		this.name = name;
		this.displayname = displayname;
		this.status = status;
		this.point = point;
		this.item = item;
		this.types = types;
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public Material getItem() {
		return item;
	}

	public void setItem(Material item) {
		this.item = item;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public HashMap<QuestEnum.QuestType, TypeList> getTypes() {
		return types;
	}

	public void setTypes(HashMap<QuestEnum.QuestType, TypeList> types) {
		this.types = types;
	}
}
