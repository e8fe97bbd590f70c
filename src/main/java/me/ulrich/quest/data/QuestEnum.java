package me.ulrich.quest.data;

public class QuestEnum {

	/**
	 * Quest goal types; the names are written to and read from the quest file.
	 */
	public enum QuestType {
		BREAK, PLACE, FISHING, CRAFTING, SMELT, EAT, ENCHANTING, REPAIR, KILL_ENTITY, TAME, PICKUP, MYTHIC, THROWN,
		BAKE, COLLECT, BREED, CLANLEVEL, CLANWAR, ELYTRA, ENDERPEARL, EXPLODE, MILK, KILL, EXP, DYE, SHEAR, STRIPLOGS, VTRADE
	}

	/**
	 * Warnings sent to players; the lower-cased name picks "Warnings.<name>" in the config.
	 */
	public enum QuestWarn {
		EARNED, FINISHED, EXPIRED
	}
}
