package me.ulrich.quest.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.ulrich.clans.api.PlayerAPI;
import me.ulrich.clans.data.ClanData;
import me.ulrich.clans.events.ClanQuestChangeEvent;
import me.ulrich.quest.Quest;
import me.ulrich.quest.libs.gui.Gui;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestClanData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.manager.QuestClanManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Holds the course records awaiting removal; removeExpired processes and then empties this list.
 */
public class ClanQuestAPI {

    private List<IncourseData> expired = new ArrayList<>();

    /**
     * Returns the API instance.
     * @return API instance.
     */
    public static ClanQuestAPI getInstance() {
        return Quest.getCore().getClanQuestApi();
    }

    /**
     * Checks if a quest is in course by a clan.
     * @param quest The quest to be checked.
     * @param clan The clan being checked.
     * @return True if it is in course.
     */
    public boolean questIsInCourse(QuestData quest, ClanData clan) {
        try {
            // Any missing clan record or null map lands in the catch, so an unknown clan reads as
            // false.
            QuestClanData questClanData = QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId()));
            if(!questClanData.getIncourse().containsValue(quest.getName())){
                return false;
            }
            return true;
        }catch (Exception ignored){
        }
        return false;
    }

    /**
     * Checks if a quest is completed by a clan.
     * @param quest The quest to be checked.
     * @param clan The clan being checked.
     * @return True if is completed.
     */
    public boolean questIsFinished(QuestData quest, ClanData clan) {
        try {
            QuestClanData questClanData = QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId()));
            // A clan with no completed list ends in the catch and reads as not finished.
            if(!questClanData.getCompletedList().contains(quest.getName())){
                return false;
            }
            return true;
        }catch (Exception ignored){
        }
        return false;
    }

    /**
     * Checks if a player has a clan and has a quest in course.
     * @param player The player to be checked.
     * @return True if it has.
     */
    public boolean playerIsInCourse(Player player) {
        try {
            if(!PlayerAPI.getInstance().hasClan(player.getName()))
                return false;
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player.getName());
            if(!QuestClanManager.getInstance().getClans().containsKey(String.valueOf(clan.getId())))
                return false;
            QuestClanData questClanData = QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId()));
            // The in-course map is keyed by player name, with the quest name as the value.
            if(!questClanData.getIncourse().containsKey(player.getName()))
                return false;
            return true;
        }catch (Exception ignored){
        }
        return false;
    }

    /**
     * Checks if a player has a clan and has a quest in course.
     * @param player The player to be checked.
     * @return True if it has.
     */
    public boolean playerIsInCourse(String player) {
        try {
            if(!PlayerAPI.getInstance().hasClan(player))
                return false;
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player);
            if(!QuestClanManager.getInstance().getClans().containsKey(String.valueOf(clan.getId())))
                return false;
            QuestClanData questClanData = QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId()));
            if(!questClanData.getIncourse().containsKey(player))
                return false;
            return true;
        }catch (Exception ignored){
        }
        return false;
    }

    /**
     * Returns the name of the quest that the player is in.
     * @param player Player to check
     * @return Quest name
     */
    public String getPlayerCourse(Player player) {
        try {
            if(!PlayerAPI.getInstance().hasClan(player.getName()))
                return null;
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player.getName());
            if(!QuestClanManager.getInstance().getClans().containsKey(String.valueOf(clan.getId())))
                return null;
            QuestClanData questClanData = QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId()));
            if(!questClanData.getIncourse().containsKey(player.getName()))
                return null;
            // Null means no clan, no quest record, no course, or a failed lookup.
            return questClanData.getIncourse().get(player.getName());
        }catch (Exception ignored){
        }
        return null;
    }

    /**
     * The player gives up / gives up from the quest.
     * @param player The player quiting or giving up.
     * @param quest The quest to be canceled.
     * @return True if it was successful.
     */
    public boolean removeQuest(Player player, QuestData quest){
        try {
            if(!PlayerAPI.getInstance().hasClan(player.getName()))
                return false;
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player.getName());
            // Returns false when the player has no course entry in the clan data, leaving the
            // course records untouched.
            if(!playerIsInCourse(player)) return false;
            // The course record is dropped first, then the clan's in-course entry, and only then
            // is the clan saved.
            CourseManager.getInstance().removeCourse(player.getName());
            QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())).getIncourse().remove(player.getName());
            QuestClanManager.getInstance().saveClan(QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())));
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The player gives up / gives up from the quest.
     * @param player The player quiting or giving up.
     * @param quest The quest to be canceled.
     * @return True if it was successful.
     */
    public boolean removeQuest(String player, QuestData quest){
        try {
            if(!PlayerAPI.getInstance().hasClan(player))
                return false;
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player);
            if(!playerIsInCourse(player)) return false;
            CourseManager.getInstance().removeCourse(player);
            QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())).getIncourse().remove(player);
            QuestClanManager.getInstance().saveClan(QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())));
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The player obtains a quest / starts a quest.
     * @param player The player who starts the quest.
     * @param quest The quest to be obtained.
     * @return True if it was successful.
     */
    public boolean obtaimQuest(Player player, QuestData quest) {
        try {
            if(!PlayerAPI.getInstance().hasClan(player.getName()))
                return false;
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player.getName());
            // The first check rejects a quest that any member of this clan already holds. The
            // second keeps a player to one quest at a time.
            if(questIsInCourse(quest,clan) || playerIsInCourse(player))
                return false;
            if(!QuestClanManager.getInstance().getClans().containsKey(String.valueOf(clan.getId())))
                QuestClanManager.getInstance().getClans().put(String.valueOf(clan.getId()), new QuestClanData(clan.getId(),null,null, 0));
            if(QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())).getIncourse() == null){
                HashMap<String,String> in = new HashMap<>();
                in.put(player.getName(),quest.getName());
                QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())).setIncourse(in);
            }else{
                QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())).getIncourse().put(player.getName(),quest.getName());
            }
            QuestClanManager.getInstance().saveClan(QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId())));
            // The start time is stored in seconds, not milliseconds.
            CourseManager.getInstance().getCourses().put(player.getName(), new IncourseData(player.getName(), quest.getName(), System.currentTimeMillis() / 1000, 0));
            CourseManager.getInstance().saveCourse(player.getName());
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ends the quest of the player.
     * @param player Player who has ended the quest
     * @param quest Finished quest
     */
    public void finishQuest(Player player, QuestData quest){
        if(!IncourseAPI.getInstance().incourseExists(player.getName())) return;
        IncourseData incourse = IncourseAPI.getInstance().getIncourseByName(player.getName());
        // A finish only counts for the quest the player's course record names; any other quest is
        // ignored.
        if(!quest.getName().equals(incourse.getQuest())) return;
        // The points are read before removeQuest clears the player's course. Nothing is credited
        // when the player's current clan does not list the course, and the record stays for expiry.
        int scorefinish = quest.getPoint();
        if (!removeQuest(player, quest)) return;
        if (PlayerAPI.getInstance().hasClan(player.getName())) {
            ClanData clan = PlayerAPI.getInstance().getPlayerClan(player.getName());
            QuestClanData questClanData = QuestClanManager.getInstance().getClans().get(String.valueOf(clan.getId()));
            // A fresh list is built and set back on the clan data, so a null or empty stored list
            // is handled the same way.
            List<String> completed = new ArrayList<>();
            if (questClanData.getCompletedList() == null || questClanData.getCompletedList().isEmpty()) {
                completed.add(quest.getName());
            } else {
                completed.addAll(questClanData.getCompletedList());
                completed.add(quest.getName());
            }
            questClanData.setCompletedList(completed);
            QuestClanManager.getInstance().saveClan(questClanData);

            // The completed count sent with the event is the list size after this quest has been
            // added.
            int questfinish = questClanData.getCompletedList().size();
            // A failing listener is only logged, so the finish warning below is still sent.
            try{
                ClanQuestChangeEvent event = new ClanQuestChangeEvent(new me.ulrich.clans.data.QuestData(scorefinish,questfinish), clan, player);
                Bukkit.getPluginManager().callEvent(event);
            }catch (Exception e){
                e.printStackTrace();
            }
            QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.FINISHED, Arrays.asList(player), quest, 1);
        }
    }

    /**
     * Calculate the value required for the next level
     * @param x Level to be calculated
     * @param base The maximum value to add is defined as a base value.
     * @param exponent Multiplier of the desired level
     * @return Value to be added next level
     */
    public double calcXpForLevel(int x, double base, double exponent) {
        // With base 100 and exponent 2, level 3 gives 100 + 100 * 9 = 1000. Level 0 gives just
        // base for a positive exponent, but Math.pow(0, 0) is 1, so exponent 0 gives 2 * base
        // there.
        return base + (base * Math.pow(x, exponent));
    }

    /**
     * Gives the total value necessary to reach the level
     * @param level Level to be calculated
     * @param base The maximum value to add is defined as a base value.
     * @param exponent Multiplier of the desired level
     * @return The value it takes to reach the level
     */
    public double calculateFullTargetXp(int level, double base, double exponent) {
        double xp = 0;
        // The bound is inclusive and level 0 is counted, so with base 100 and exponent 2, level 2
        // sums 100 + 200 + 500 = 800. This matches the running total that calculateLevel compares
        // against.
        for (int i = 0; i <= level; i++)
            xp += calcXpForLevel(i, base, exponent);
        return xp;
    }

    /**
     * Calculate the clan level based on the total value: 1,2,3,4 .. .. .. .. 100 .. etc
     * @param neededXP Necessary total value
     * @param base The maximum value to add is defined as a base value.
     * @param exponent Multiplier of the desired level
     * @return Level
     */
    public int calculateLevel(double neededXP, double base, double exponent) {
        // The do-while always runs once, so the result is at least 1 even when neededXP is zero or
        // negative. It returns the first level whose running total reaches neededXP. With base 100
        // and exponent 2: the start is 100, level 1 adds 200 (total 300) and level 2 adds 500
        // (total 800). So a neededXP of 800 gives 2 and 801 gives 3.
        int level = 0;
        double xp = calcXpForLevel(0, base, exponent); // start with base value
        do {
            level++; // next level
            xp += calcXpForLevel(level, base, exponent);
        } while (xp < neededXP);
        return level;
    }

    /**
     * Removes the expired courses and warns the online players.
     */
    public void removeExpired(){
        for(IncourseData data : getExpired()){
            QuestData quest = QuestAPI.getInstance().getQuestByName(data.getQuest());
            // removeQuest returns early when the clan data no longer lists the player. The course
            // map entry is therefore also removed directly on the next line.
            removeQuest(data.getPlayer(), quest);
            CourseManager.getInstance().getCourses().remove(data.getPlayer());
            try{
                // Bukkit.getPlayer returns null for an offline player. The resulting exception is
                // swallowed, so offline players simply get no warning.
                if(Bukkit.getPlayer(data.getPlayer()).isOnline()){
                    Player player = Bukkit.getPlayer(data.getPlayer());
                    QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EXPIRED, Arrays.asList(player), quest, 1);
                    if(QuestGui.getInstance().getOpenMenus().containsKey(player)){
                        Gui gui = QuestGui.getInstance().getOpenMenus().get(player);
                        // The menu is reopened two ticks later at the page it showed before, so it
                        // reflects the removed course.
                        Bukkit.getScheduler().runTaskLater(Quest.getCore(), new Runnable() {
                            @Override
                            public void run() {
                                QuestGui.getInstance().open(player, gui.getCurrentPageNum());
                            }
                        },2L);
                    }
                }
            }catch (Exception ignored){}
        }
        // The list is cleared only after every entry has been processed.
        getExpired().clear();
    }

    public List<IncourseData> getExpired() {
        return expired;
    }

    public void setExpired(List<IncourseData> expired) {
        this.expired = expired;
    }
}
