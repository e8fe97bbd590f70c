/*
 * Handles the admin-only quest command. It matches the first argument against a fixed subcommand
 * name or that subcommand's configured alias list, then edits or reports quest data through
 * QuestAPI and QuestManager. Every editing branch checks arguments in the same order: argument
 * count, parsed values, the quest-name pattern, whether the quest exists, and finally the API
 * call. Replies come from the main config under Commands.uquestclan.<subcommand> (success, error,
 * usage) or from Message constants. An empty or unmatched first argument is sent on to the help
 * subcommand.
 */
package me.ulrich.quest.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum.QuestType;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.Message;
import me.ulrich.quest.manager.QuestClanManager;
import me.ulrich.quest.manager.QuestManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Holds no fields, so each call works only from its arguments, the shared config and the
 * singletons it reaches through getInstance().
 */
public class QuestCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The permission check runs before any argument is read, so a sender without the
		// permission only ever gets the no-permission message, whatever they typed.
		if (!sender.hasPermission("questclan.admin")) {
			sender.sendMessage(Message.NO_PERMISSION.getMessage(null));
			return true;
		}
		if (args.length == 0) {
			// Help is reached by dispatching a new command line as the same sender, not by calling
			// the help branch directly.
			Bukkit.dispatchCommand(sender, "uquestclan help");
		} else if ((args[0].equalsIgnoreCase("reload")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.reload.aliases").contains(args[0]))) {
			// Reload accepts only the bare subcommand; any extra argument falls through to the
			// usage message.
			if (args.length == 1) {	
				try {
					// The files are reloaded first so that the Message, clan and quest loads below
					// all read the new contents. If any step throws (for example, a missing map
					// key), the error message is sent and earlier steps stay applied.
					ConfigFile.getFiles().get("config").reload();
					ConfigFile.getFiles().get("lang").reload();
					ConfigFile.getFiles().get("gui").reload();
					Message.setConfiguration(ConfigFile.getLangConfig());
					QuestClanManager.getInstance().loadClans();
					QuestManager.getInstance().loadQuests();
					sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.reload.success")));
					return true;
				} catch (Exception e) {
					sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.reload.error")));
					return true;
				}
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.reload.usage")));
		} else if ((args[0].equalsIgnoreCase("create")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.create.aliases").contains(args[0]))) {
			// Needs at least an internal name plus one word of display name.
			if (args.length >= 3) {
				String questname = null;
				StringBuilder name = new StringBuilder();
				try {
					questname = args[1];
					// Joins every word after the name with trailing spaces, which trim() removes
					// at the create call. For example, "create mine Dig Deep" gives questname
					// "mine" and display name "Dig Deep".
					for (int i = 2 ; i < args.length ; i++) {
						name.append(args[i]+" ");
					}
				} catch (Exception ignored) {}
				if ((questname != null) && (name != null)) {
					// Only ASCII letters, digits, underscore and hyphen are allowed: "my-quest_1"
					// passes, while "my.quest" gets NO_ALLOWED_CHARS.
					if (questname.matches("[0-9a-zA-Z_-]*")) {
						// The duplicate check runs before createQuest, so an existing name gets
						// QUEST_ALREADY_EXISTS. The generic error message is reserved for
						// createQuest returning false.
						if (!QuestAPI.getInstance().questExists(questname)) {
							if (QuestAPI.getInstance().createQuest(questname, name.toString().trim())) {
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.create.success")));
								return true;
							}
							sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.create.error")));
						} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_ALREADY_EXISTS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.create.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.create.usage")));
		} else if ((args[0].equalsIgnoreCase("settype")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.settype.aliases").contains(args[0]))) {
			// Takes exactly: subcommand, quest name, type, amount.
			if (args.length == 4) {
				String questname = null;
				QuestType type = null;
				int amount = 0;
				try {
					questname = args[1];
				} catch (Exception ignored) {}
				try {
					// Uppercasing makes the type name case-insensitive. An unknown name throws
					// IllegalArgumentException and leaves type null, which leads to the type
					// listing below.
					type = QuestType.valueOf(args[2].toUpperCase());
				} catch (Exception ignored) {}
				try {
					// A non-numeric or out-of-int-range value throws and leaves amount at 0. So
					// "abc", "0" and "99999999999" all get VALUE_GREATER_THAN_ZERO.
					amount = Integer.valueOf(args[3]);
				} catch (Exception ignored) {}
				if (questname != null) {
					// The amount is checked before the type, so when both are bad only the amount
					// error is shown.
					if (amount >= 1) {
						if (type != null) {
							if (questname.matches("[0-9a-zA-Z_-]*")) {
								if (QuestAPI.getInstance().questExists(questname)) {
									// A quest may hold each type once; adding an existing type
									// again is refused before settypeQuest is called.
									if (!QuestAPI.getInstance().questHasType(questname, type)) {
										if (QuestAPI.getInstance().settypeQuest(questname, type, amount)) {
											sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.settype.success")));
											return true;
										}
										sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.settype.error")));
									} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_TYPE_ALREADY_EXISTS.getMessage(null)));
								} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
							} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
						} else {
							// list the valid types with alternating colours
							StringBuilder types = new StringBuilder();
							// Builds the list of valid types with alternating colour codes, commas
							// between entries and a final period. With three types A, B, C the
							// result is "&bA&8, &7B&8, &bC&8.".
							List<QuestType> list = Arrays.asList(QuestType.values());
							for (int i = 0 ; i < list.size() ; i++) {
								if (i % 2 == 0) types.append("&b"+list.get(i).toString());
								else types.append("&7"+list.get(i).toString());
								if (i+1 < list.size()) types.append("&8, ");
								else types.append("&8.");
							}
							// The placeholder and its value go to getMessage as a single
							// "%types%;value" entry.
							sender.sendMessage(ConfigFile.colorize(Message.INVALID_TYPE.getMessage(Arrays.asList("%types%;"+types.toString()))));
						}
					} else sender.sendMessage(ConfigFile.colorize(Message.VALUE_GREATER_THAN_ZERO.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.settype.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.settype.usage")));
		} else if ((args[0].equalsIgnoreCase("addwhitelist")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.addwhitelist.aliases").contains(args[0]))) {
			// Takes exactly: subcommand, quest name, type, item.
			if (args.length == 4) {
				String questname = null;
				QuestType type = null;
				// Stays null; it is passed as the third argument of questHasTypeWhitelist.
				String nothing = null;
				try {
					questname = args[1];
				} catch (Exception ignored) {}
				if (questname != null) {
					try {
						type = QuestType.valueOf(args[2].toUpperCase());
					} catch (Exception ignored) {}
					if (type != null) {
						if (questname.matches("[0-9a-zA-Z_-]*")) {
							if (QuestAPI.getInstance().questExists(questname)) {
								// This check runs before args[3] is read, so it receives only the
								// quest name, the type and the null value above.
								if (!QuestAPI.getInstance().questHasTypeWhitelist(questname, type, nothing)) {
									// Uppercased before checkWhitelistItem validates it against
									// the chosen type, so "stone" and "STONE" are treated the
									// same.
									String item = args[3].toUpperCase();
									if (QuestAPI.getInstance().checkWhitelistItem(item, type)) {
										if (QuestAPI.getInstance().addwhitelistQuest(questname, type, item)) {
											sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.addwhitelist.success")));
											return true;
										}
										sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.addwhitelist.error")));
									} else sender.sendMessage(ConfigFile.colorize(Message.INVALID_ITEM.getMessage(null)));
								} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_TYPEWHITELIST_ALREADY_EXISTS.getMessage(null)));
							} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
						} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
					} else {
						// list the valid types with alternating colours
						StringBuilder types = new StringBuilder();
						List<QuestType> list = Arrays.asList(QuestType.values());
						for (int i = 0 ; i < list.size() ; i++) {
							if (i % 2 == 0) types.append("&b"+list.get(i).toString());
							else types.append("&7"+list.get(i).toString());
							if (i+1 < list.size()) types.append("&8, ");
							else types.append("&8.");
						}
						sender.sendMessage(ConfigFile.colorize(Message.INVALID_TYPE.getMessage(Arrays.asList("%types%;"+types.toString()))));
					}
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.addwhitelist.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.addwhitelist.usage")));
		} else if ((args[0].equalsIgnoreCase("setpoint")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.setpoint.aliases").contains(args[0]))) {
			// Takes exactly: subcommand, quest name, point value.
			if (args.length == 3) {
				String questname = null;
				int point = 0;
				try {
					questname = args[1];
				} catch (Exception ignored) {}
				try {
					// Unlike settype, a bad or non-positive number here leaves point at 0 and
					// produces the usage message rather than VALUE_GREATER_THAN_ZERO.
					point = Integer.valueOf(args[2]);
				} catch (Exception ignored) {}
				if ((questname != null) && (point >= 1)) {
					if (questname.matches("[0-9a-zA-Z_-]*")) {
						if (QuestAPI.getInstance().questExists(questname)) {
							if (QuestAPI.getInstance().setpointQuest(questname, point)) {
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setpoint.success")));
								return true;
							}
							sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setpoint.error")));
						} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setpoint.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setpoint.usage")));
		} else if ((args[0].equalsIgnoreCase("setdisplayname")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.setdisplayname.aliases").contains(args[0]))) {
			// Takes the quest name plus one or more words, joined into the display name as in
			// create.
			if (args.length >= 3) {
				String questname = null;
				StringBuilder displayname = new StringBuilder();
				try {
					questname = args[1];
					for (int i = 2 ; i < args.length ; i++) {
						displayname.append(args[i])
						.append(" ");
					}
				} catch (Exception ignored) {}
				// Rejects a display name that is blank after trimming, for example when the words
				// are only whitespace.
				if ((questname != null) && (displayname != null) && (!displayname.toString().trim().isEmpty())) {
					if (questname.matches("[0-9a-zA-Z_-]*")) {
						if (QuestAPI.getInstance().questExists(questname)) {
							if (QuestAPI.getInstance().setDisplaynameQuest(questname, displayname.toString().trim())) {
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdisplayname.success")));
								return true;
							}
							sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdisplayname.error")));
						} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdisplayname.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdisplayname.usage")));
		} else if ((args[0].equalsIgnoreCase("setdescription")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.setdescription.aliases").contains(args[0]))) {
			// Same joining rules as setdisplayname; the words after the quest name form the
			// description.
			if (args.length >= 3) {
				String questname = null;
				StringBuilder desc = new StringBuilder();
				try {
					questname = args[1];
					for (int i = 2 ; i < args.length ; i++) {
						desc.append(args[i])
						.append(" ");
					}
				} catch (Exception ignored) {}
				// A description that is blank after trimming gets the usage message.
				if ((questname != null) && (desc != null) && (!desc.toString().trim().isEmpty())) {
					if (questname.matches("[0-9a-zA-Z_-]*")) {
						if (QuestAPI.getInstance().questExists(questname)) {
							if (QuestAPI.getInstance().setDescQuest(questname, desc.toString().trim())) {
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdescription.success")));
								return true;
							}
							sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdescription.error")));
						} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdescription.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setdescription.usage")));
		} else if ((args[0].equalsIgnoreCase("setitem")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.setitem.aliases").contains(args[0]))) {
			// Takes exactly: subcommand, quest name, material name.
			if (args.length == 3) {
				String questname = null;
				Material item = null;
				try {
					questname = args[1];
				} catch (Exception ignored) {}
				try {
					// Material.valueOf is case-sensitive and is not uppercased here: "STONE"
					// resolves, while "stone" throws, leaves item null and gets INVALID_ITEM.
					item = Material.valueOf(args[2]);
				} catch (Exception ignored) {}
				if (questname != null) {
					if (item != null) {
						if (questname.matches("[0-9a-zA-Z_-]*")) {
							if (QuestAPI.getInstance().questExists(questname)) {
								if (QuestAPI.getInstance().setitemQuest(questname, item)) {
									sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setitem.success")));
									return true;
								}
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setitem.error")));
							} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
						} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.INVALID_ITEM.getMessage(null)));

				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setitem.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.setitem.usage")));
		} else if ((args[0].equalsIgnoreCase("toggle")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.toggle.aliases").contains(args[0]))) {
			// Takes exactly: subcommand, quest name.
			if (args.length == 2) {
				String questname = null;
				try {
					questname = args[1];
				} catch (Exception ignored) {}
				if (questname != null) {
					if (questname.matches("[0-9a-zA-Z_-]*")) {
						if (QuestAPI.getInstance().questExists(questname)) {
							if (QuestAPI.getInstance().toggleQuest(questname)) {
								// After toggling, the quest's new status is read back and turned
								// into an enum name. A status of false gives "STATUS_FALSE", and
								// that message's text replaces %status% in the success line.
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.toggle.success").replace("%status%", Message.valueOf("STATUS_"+String.valueOf(QuestAPI.getInstance().getQuestByName(questname).isStatus()).toUpperCase()).getMessage(null))));
								return true;
							}
							sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.toggle.error")));
						} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.toggle.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.toggle.usage")));
		} else if ((args[0].equalsIgnoreCase("list")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.list.aliases").contains(args[0]))) {
			// Takes no extra arguments. The header is always sent, followed by the empty-list
			// notice when there are no quests, or else one formatted line per quest.
			if (args.length == 1) {
				sender.sendMessage(Message.HEADER_LIST_COMMAND.getMessage(null));
				// The map is iterated as returned, so lines come out in HashMap order, which is
				// unspecified and can change as quests are added.
				HashMap<String, QuestData> quest = QuestManager.getInstance().getQuests();
				if (quest.size() < 1) sender.sendMessage(Message.QUEST_EMPTYLIST.getMessage(null));
				for (Map.Entry<String, QuestData> value : quest.entrySet()) {
					// Fills five placeholders. A null item shows as "*", and %quest_hastypes% is
					// VALUE_TRUE only when the types collection is non-null and non-empty.
					sender.sendMessage(ConfigFile.colorize(Message.QUEST_FORMAT_LIST.getMessage(null).replace("%quest_name%", value.getValue().getName()).replace("%quest_displayname%", value.getValue().getDisplayname()).replace("%quest_point%", String.valueOf(value.getValue().getPoint())).replace("%quest_item%", String.valueOf((value.getValue().getItem() != null) ? value.getValue().getItem().name() : "*")).replace("%quest_hastypes%", (value.getValue().getTypes() != null && !value.getValue().getTypes().isEmpty()) ? Message.VALUE_TRUE.getMessage(null) : Message.VALUE_FALSE.getMessage(null))));
				}
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.list.usage")));
		} else if ((args[0].equalsIgnoreCase("remove")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.remove.aliases").contains(args[0]))) {
			// Takes exactly: subcommand, quest name. Existence is checked first so an unknown name
			// gets QUEST_DONT_EXISTS instead of the error line.
			if (args.length == 2) {
				String questname = null;
				try {
					questname = args[1];
				} catch (Exception ignored) {}
				if (questname != null) {
					if (questname.matches("[0-9a-zA-Z_-]*")) {
						if (QuestAPI.getInstance().questExists(questname)) {
							if (QuestAPI.getInstance().removeQuest(questname)) {
								sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.remove.success")));
								return true;
							}
							sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.remove.error")));
						} else sender.sendMessage(ConfigFile.colorize(Message.QUEST_DONT_EXISTS.getMessage(null)));
					} else sender.sendMessage(ConfigFile.colorize(Message.NO_ALLOWED_CHARS.getMessage(null)));
				} else sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.remove.usage")));
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.remove.usage")));
		} else if ((args[0].equalsIgnoreCase("help")) || (ConfigFile.getMainConfig().getStringList("Commands."+"uquestclan.help.aliases").contains(args[0]))) {
			// Help prints only for the bare subcommand; any extra argument shows its usage line.
			if (args.length == 1) {
				sender.sendMessage(Message.HEADER_HELP_COMMAND.getMessage(null));
				// Walks the direct child keys of Commands.uquestclan in config order and prints
				// each one's "show" string. Adding a subcommand section to the config therefore
				// adds a help line even though no branch here handles it. The section must exist,
				// since getConfigurationSection returns null otherwise.
				for (String path : ConfigFile.getMainConfig().getConfigurationSection("Commands."+"uquestclan").getKeys(false)) {
					sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan."+path+".show")));
				}
				return true;
			}
			sender.sendMessage(ConfigFile.colorize(ConfigFile.getMainConfig().getString("Commands."+"uquestclan.help.usage")));
		} else Bukkit.dispatchCommand(sender, "uquestclan help");
		// Every path returns true, so the server never prints the command's own usage text; the
		// usage replies above take its place.
		return true;
	}

}
