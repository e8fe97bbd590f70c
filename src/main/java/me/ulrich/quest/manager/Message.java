/*
 * Enumerates message keys of the lang file, each with a fallback text used when the key is absent.
 * The lang configuration is static and set by ConfigFile.initAll; toString and getMessage
 * dereference it, so both need it set first. Both translate ampersand colour codes, and getMessage
 * also fills %tag% and caller-supplied placeholders.
 */
package me.ulrich.quest.manager;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public enum Message {

	TAG("tag", "&6&lQuestClan &7&lAddon &8>>"),
	NO_PERMISSION("no permission", "%tag% &c"),
	HEADER_HELP_COMMAND("header help command", "%tag% &c"),
	PLAYER_DONT_HAVE_CLAN("player dont have clan", "%tag% &c"),
	DISABLED_WORLD_COMMAND("disabled world command", "%tag% &c"),
	NO_ALLOWED_CHARS("no allowed chats", "%tag% &cInvalid characters, use only lentras, numbers, hyphens and underlines"),
	QUEST_ALREADY_EXISTS("quest already exists", "%tag% &cA quest with this name already exists."),
	QUEST_DONT_EXISTS("quest dont exists", "%tag% &cA quest with this name does not exist."),
	STATUS_TRUE("status true", "&aEnabled"),
	STATUS_FALSE("status false", "&cDisabled"),
	VALUE_TRUE("value true", "&aTRUE"),
	VALUE_FALSE("value false", "&cFALSE"),
	COMMAND_BY_PLAYER("command by player", "%tag% &cThis command must be performed by a player."),
	PLAYER_HAND_IS_EMPTY("player hand is empty", "%tag% &c"),
	INVALID_ITEM("invalid item", "%tag% &cThe selected item looks invalid"),
	INVALID_TYPE("invalid type", "%tag% &cThe type is invalid, use: &b%types%"),
	VALUE_GREATER_THAN_ZERO("value greater than zero", "%tag% &cValue must be greater than zero."),
	QUEST_TYPE_ALREADY_EXISTS("quest type already exists", "%tag% &cThis type already exists in this quest, you can add whitelisted in this type"),
	QUEST_TYPEWHITELIST_ALREADY_EXISTS("quest typewhitelist already exists", "%tag% &cThis Whitelisted already exists for this quest."),
	HEADER_LIST_COMMAND("header list command", "&d&lQuests list:"),
	QUEST_FORMAT_LIST("quest list format", " &fName: &b%quest_name% &8(%quest_displayname%&8)&7, &fPoint: &b%quest_point%&7, &fMaxLv: &b%quest_maxlevel%&7, &fItem: &b%quest_item%&7, &fHasTypes: &b%quest_hastypes%"),
	QUEST_EMPTYLIST("quest emptylist", " &c- This list is empty."),
	EMPTY_WHITELIST("empty whitelist", "&c- Empty"),
	
	ALREADY_INCOURSE("already incourse", "&4&l! &cAlready have a quest."),
	DO_NOT_SHIFT("do not shift", "%tag% &cDo not shift on Quests");

	private String key;
	private String defaultValue;

	/**
	 * Shared by all constants; null until setConfiguration runs.
	 */
	private static FileConfiguration configuration;

	Message(String key, String defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public static void setConfiguration(FileConfiguration configuration) {
		Message.configuration = configuration;
	}

	public String getDefault() {
		return this.defaultValue;
	}

	public String getKey() {
		return this.key;
	}

	@Override
	public String toString() {
		// Resolves the key with the default as fallback but leaves %tag% untouched.
		return ChatColor.translateAlternateColorCodes('&', Message.configuration.getString(this.key, this.defaultValue));
	}

	// each replacement entry has the form "placeholder;value"
	public String getMessage(List<String> replace) {
		// %tag% is replaced by TAG's resolved text, so a lang override of tag changes every
		// message that uses it.
		String msg = ChatColor.translateAlternateColorCodes('&', Message.configuration.getString(this.key, this.defaultValue)).replace("%tag%", Message.TAG.toString());
		if(replace == null)
			return msg;
		if(replace.size() == 0)
			return msg;
		for(String spl : replace) {
			if(spl != null && !spl.isEmpty()) {
				// Each entry is split on every semicolon. "%types%;PICKUP" replaces %types% with
				// PICKUP, and parts after a second semicolon are ignored. An entry with nothing
				// after its semicolon gives a one-element array, so v[1] throws.
				String[] v = spl.split(";");
				msg = msg.replace(v[0], v[1]);
			}
		}
		return msg;
	}
}
