/*
 * Queries and edits quests held in the QuestManager map, checks whitelist entries against a quest
 * type, and sends configured warnings to players. Each mutator first checks by name that the quest
 * exists. It then changes the in-memory QuestData and passes it to saveQuest, or to deleteQuest
 * for removal, to persist it. Every method catches its exceptions and reports only a boolean or
 * null; the mutators print the stack trace first, while the lookups do not. Warnings read
 * per-warning sound, message, title and actionbar entries from the main config and fill quest,
 * player and amount placeholders before sending.
 */
package me.ulrich.quest.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import me.ulrich.clans.packets.PacketManager;
import me.ulrich.quest.Quest;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.QuestManager;
import me.ulrich.quest.util.NumberFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.Repairable;

public class QuestAPI {

    /**
     * Player-to-location map with Lombok-generated getter and setter, keyed by the Player object
     * itself.
     */
    @Getter
    @Setter
    private HashMap<Player, Location> locFly = new HashMap<>();

    /**
     * Returns the instance held by the Quest core, so all callers share one locFly map.
     */
    public static QuestAPI getInstance() {
        return Quest.getCore().getQuestApi();
    }

    public boolean questExists(String name) {
        try {
            if (!QuestManager.getInstance().getQuests().containsKey(name)) return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A missing quest makes getQuestByName return null, and the resulting NullPointerException is
     * caught, so unknown names and quests without a type map both give false.
     */
    public boolean questHasType(String name, QuestEnum.QuestType type) {
        try {
            if (!getQuestByName(name).getTypes().containsKey(type)) return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null whitelist on the type also throws inside the try and yields false; matching is exact
     * through List.contains.
     */
    public boolean questHasTypeWhitelist(String name, QuestEnum.QuestType type, String whitelist) {
        try {
            if (!questHasType(name, type)) return false;
            if (!getQuestByName(name).getTypes().get(type).getWhitelist().contains(whitelist)) return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null both for unknown names and when the manager lookup throws, so callers must
     * null-check the result.
     */
    public QuestData getQuestByName(String name) {
        try {
            if (!questExists(name)) return null;
            return QuestManager.getInstance().getQuests().get(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The quest is registered in the in-memory map first and then persisted; a duplicate name
     * returns false without touching the existing entry.
     */
    public boolean createQuest(String name, String displayname) {
        try {
            if (questExists(name)) return false;
            QuestData quest = new QuestData(name, displayname, false, 0, null, null, null);
            QuestManager.getInstance().getQuests().put(name, quest);
            QuestManager.getInstance().saveQuest(quest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removal uses the stored quest's own name as the map key, then asks the manager to delete its
     * persisted copy.
     */
    public boolean removeQuest(String name) {
        try {
            if (!questExists(name)) return false;
            QuestData quest = getQuestByName(name);
            if (quest == null) return false;
            QuestManager.getInstance().getQuests().remove(quest.getName());
            QuestManager.getInstance().deleteQuest(quest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean toggleQuest(String name) {
        try {
            if (!questExists(name)) return false;
            QuestData quest = getQuestByName(name);
            // Toggling in either direction is refused unless the quest has an item, a description,
            // a type map and a point value above zero; a quest whose point is still 0, for
            // example, returns false here.
            if (quest == null || quest.getItem() == null || quest.getPoint() <= 0 || quest.getDesc() == null || quest.getTypes() == null) return false;
            // Flips status on the object stored in the manager map; getQuestByName hands back that
            // same reference, so the save below sees the new value.
            getQuestByName(name).setStatus(!getQuestByName(name).isStatus());
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * No range check on newpoint: 0 or a negative value is stored and saved, and afterwards makes
     * toggleQuest refuse the quest.
     */
    public boolean setpointQuest(String name, int newpoint) {
        try {
            if (!questExists(name)) return false;
            getQuestByName(name).setPoint(newpoint);
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Like the other setters, it writes the new value onto the stored QuestData without validation
     * and saves it.
     */
    public boolean setitemQuest(String name, Material newitem) {
        try {
            if (!questExists(name)) return false;
            getQuestByName(name).setItem(newitem);
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setDescQuest(String name, String newdesc) {
        try {
            if (!questExists(name)) return false;
            getQuestByName(name).setDesc(newdesc);
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setDisplaynameQuest(String name, String newdisplayname) {
        try {
            if (!questExists(name)) return false;
            getQuestByName(name).setDisplayname(newdisplayname);
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean settypeQuest(String name, QuestEnum.QuestType type, int amount) {
        try {
            if (!questExists(name)) return false;
            // Fails if the quest already has this type.
            if (questHasType(name, type)) return false;

            // The whitelist starts as a fixed-size empty list from Arrays.asList, which cannot
            // grow; addwhitelistQuest therefore copies it into an ArrayList before adding.
            TypeList typelist = new TypeList(type, amount, Arrays.asList(new String[0]));
            HashMap<QuestEnum.QuestType, TypeList> typelistmap = new HashMap<QuestEnum.QuestType, TypeList>();
            typelistmap.put(type, typelist);
            // Replaces the whole type map with this single-entry map, so any other types the quest
            // held are gone after the save.
            getQuestByName(name).setTypes(typelistmap);
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean addwhitelistQuest(String name, QuestEnum.QuestType type, String newwhitelist) {
        try {
            if (!questExists(name)) return false;
            if (!questHasType(name, type)) return false;
            // Duplicate entries are refused.
            if (questHasTypeWhitelist(name, type, newwhitelist)) return false;
            // A fresh ArrayList is built because the stored list may be fixed-size, as the one
            // created by settypeQuest is.
            List<String> newlist = new ArrayList<String>();
            // A null whitelist is treated as empty.
            if (getQuestByName(name).getTypes().get(type).getWhitelist() != null) {
                newlist.addAll(getQuestByName(name).getTypes().get(type).getWhitelist());
            }
            newlist.add(newwhitelist);
            getQuestByName(name).getTypes().get(type).setWhitelist(newlist);
            QuestManager.getInstance().saveQuest(getQuestByName(name));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decides whether an item or entity name suits a quest type. Names are resolved with enum
     * valueOf, which is case-sensitive and throws for unknown names; the catch turns that into
     * false, so "stone" fails where "STONE" may pass.
     */
    public boolean checkWhitelistItem(String item, QuestEnum.QuestType type) {
        try {
            switch (type) {
                case BREAK:
                    if (Material.valueOf(item).isBlock()) return true;
                    else return false;
                case PLACE:
                    if (Material.valueOf(item).isBlock()) return true;
                    else return false;
                case FISHING:
                    // Only a substring test; the name is not checked against Material.
                    if (!item.contains("FISH")) return false;
                    else return true;
                case CRAFTING:
                    // Accepted when the server knows at least one recipe producing this item.
                    if (Bukkit.getServer().getRecipesFor(new ItemStack(Material.valueOf(item), 1)).isEmpty())
                        return false;
                    else return true;
                case SMELT:
                    ItemStack result = null;
                    // Scans all recipes for the first FurnaceRecipe whose input material matches.
                    // If none is found it returns false; otherwise the break below falls through
                    // to the final return true.
                    for (Iterator<Recipe> it = Bukkit.recipeIterator(); it.hasNext(); ) {
                        Recipe recipe = it.next();
                        if (recipe instanceof FurnaceRecipe) {
                            if (((FurnaceRecipe) recipe).getInput().getType() == Material.valueOf(item)) {
                                result = recipe.getResult();
                                break;
                            }
                        }
                    }
                    if (result == null) return false;
                    break;
                case EAT:
                    if (!Material.valueOf(item).isEdible()) return false;
                    else return true;
                case ENCHANTING:
                    // Whether the DURABILITY enchantment can apply to the item serves as the test
                    // for enchantability.
                    if (!Enchantment.DURABILITY.canEnchantItem(new ItemStack(Material.valueOf(item), 1))) return false;
                    else return true;
                case REPAIR:
                    // Accepted when the item's meta implements Repairable.
                    if (!(new ItemStack(Material.valueOf(item), 1).getItemMeta() instanceof Repairable)) return false;
                    else return true;
                case KILL_ENTITY:
                    // Players are excluded; unknown entity names throw and end in false.
                    if (EntityType.valueOf(item) == null || EntityType.valueOf(item).equals(EntityType.PLAYER))
                        return false;
                    else return true;
                case TAME:
                    if (EntityType.valueOf(item) == null) return false;
                    else return true;
                case PICKUP:
                    if (Material.valueOf(item) == null) return false;
                    else return true;
                case MYTHIC:
                    // Any name is accepted for this type.
                    return true;
                case THROWN:
                    // Accepted are egg, snowball, fire charge and any valid Material name
                    // containing FIREWORK; valueOf runs first, so a FIREWORK name that is not a
                    // Material still fails.
                    if (Material.valueOf(item) == null ||
                            (!Material.valueOf(item).equals(Material.EGG) &&
                                    !Material.valueOf(item).equals(Material.SNOWBALL) &&
                                    !item.contains("FIREWORK") && !Material.valueOf(item).equals(Material.FIRE_CHARGE)))
                        return false;
                    else return true;
                default:
                    // Types without a case here accept nothing.
                    return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends a warning to each player over up to four channels, read from Warnings.<lowercased warn
     * name> under .sound, .message, .title and .actionbar, each skipped when its key is absent.
     * Each channel has its own try, so a failure in one does not stop the others or the remaining
     * players.
     */
    public void sendWarning(QuestEnum.QuestWarn warn, List<Player> players, QuestData questdata, int actamount) {
        String warnconfig = warn.toString().toLowerCase();
        for (Player player : players) {
            try {
                if (ConfigFile.getMainConfig().contains("Warnings." + warnconfig + ".sound")) {
                    String warnsound = ConfigFile.getMainConfig().getString("Warnings." + warnconfig + ".sound");
                    PacketManager.getInstance().getSounds().playSound(player, warnsound);
                }
            } catch (Exception ignored) {
            }

            try {
                if (ConfigFile.getMainConfig().contains("Warnings." + warnconfig + ".message")) {
                    String warnmessage = ConfigFile.getMainConfig().getString("Warnings." + warnconfig + ".message");
                    // Empty messages are skipped. Placeholders are filled in order: quest ones,
                    // then player ones, then %act_amount% with the formatted actamount.
                    if (!warnmessage.isEmpty()) {
                        warnmessage = QuestGui.getInstance().replaceQuestPlaceholders(warnmessage, questdata);

                        warnmessage = QuestGui.getInstance().replacePlayerPlaceholders(warnmessage, player).replace("%act_amount%", NumberFormatter.format(actamount));

                        player.sendMessage(ConfigFile.colorize(warnmessage));
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                if (ConfigFile.getMainConfig().contains("Warnings." + warnconfig + ".title")) {
                    String warnmessage = ConfigFile.getMainConfig().getString("Warnings." + warnconfig + ".title");
                    if (!warnmessage.isEmpty()) {
                        warnmessage = QuestGui.getInstance().replaceQuestPlaceholders(warnmessage, questdata);
                        warnmessage = QuestGui.getInstance().replacePlayerPlaceholders(warnmessage, player).replace("%act_amount%", NumberFormatter.format(actamount));
                        // "%nl%" separates the title from the subtitle
                        String[] warnwords = ConfigFile.colorize(warnmessage).split("%nl%");
                        String title = "";
                        String subtitle = "";
                        // Text is colorized before splitting. Without %nl% the array has one
                        // element, and reading index 1 throws; that is caught and leaves the
                        // subtitle empty. "Done%nl%" also yields one element because split drops
                        // trailing empty strings, while "%nl%Sub" gives an empty title and the
                        // subtitle "Sub".
                        try {
                            if (warnwords[0] != null) title = warnwords[0];
                            if (warnwords[1] != null) subtitle = warnwords[1];
                        } catch (Exception ignored) {
                        }
                        // Sent when either part has text, with 10 passed for each timing argument.
                        if (!title.isEmpty() || !subtitle.isEmpty())
                            PacketManager.getInstance().getTitleManager().sendTitleSubTitle(player, title, subtitle, 10, 10, 10);
                    }
                }

            } catch (Exception e) {
                // Unlike the sound and message channels, title and actionbar failures print their
                // stack trace.
                e.printStackTrace();
            }

            try {
                if (ConfigFile.getMainConfig().contains("Warnings." + warnconfig + ".actionbar")) {
                    String warnmessage = ConfigFile.getMainConfig().getString("Warnings." + warnconfig + ".actionbar");
                    if (!warnmessage.isEmpty()) {
                        warnmessage = QuestGui.getInstance().replaceQuestPlaceholders(warnmessage, questdata);
                        warnmessage = QuestGui.getInstance().replacePlayerPlaceholders(warnmessage, player).replace("%act_amount%", NumberFormatter.format(actamount));
                        // The actionbar text is colorized whole, with no %nl% split.
                        PacketManager.getInstance().getActionBar().sendActionBar(player, ConfigFile.colorize(warnmessage));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
