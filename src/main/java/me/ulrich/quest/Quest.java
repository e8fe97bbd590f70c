/*
 * Bootstraps a quest add-on for the UClans plugin. onEnable loads config files, then proceeds only
 * if UClans is enabled and its version falls inclusively between minVersion and maxVersion;
 * otherwise it disables itself. On success it builds the managers and APIs, registers the command
 * and the event listeners (gated by server version, UClans version and MythicMobs presence), loads
 * clan data and then quest data, and starts a repeating asynchronous timer. The static core
 * reference exposes the running instance, and its getters expose the managers built here.
 * onDisable closes open quest GUIs when the GUI object was created.
 */
package me.ulrich.quest;

import me.ulrich.clans.Clans;
import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestGui;
import me.ulrich.quest.command.QuestCommand;
import me.ulrich.quest.tasks.QuestTimerTask;
import me.ulrich.quest.listeners.ClanDeleteListener;
import me.ulrich.quest.listeners.PlayerQuitListener;
import me.ulrich.quest.listeners.QuestCommandListener;
import me.ulrich.quest.listeners2.BakeQuestListener;
import me.ulrich.quest.listeners2.BlockInteractListener;
import me.ulrich.quest.listeners2.BlockPlaceListener;
import me.ulrich.quest.listeners2.BreakQuestListener;
import me.ulrich.quest.listeners2.BreedQuestListener;
import me.ulrich.quest.listeners2.ClanLevelListener;
import me.ulrich.quest.listeners2.ClanWarQuestListener;
import me.ulrich.quest.listeners2.ConsumeListener;
import me.ulrich.quest.listeners2.CraftingListener;
import me.ulrich.quest.listeners2.ElytraFlightListener;
import me.ulrich.quest.listeners2.EnchantItemListener;
import me.ulrich.quest.listeners2.EnderPearlListener;
import me.ulrich.quest.listeners2.EntityKillListener;
import me.ulrich.quest.listeners2.EntityPickupListener;
import me.ulrich.quest.listeners2.ExplosionListener;
import me.ulrich.quest.listeners2.FishingListener;
import me.ulrich.quest.listeners2.FurnaceSmeltListener;
import me.ulrich.quest.listeners2.InventoryClickListener;
import me.ulrich.quest.listeners2.LogStripListener;
import me.ulrich.quest.listeners2.MilkListener;
import me.ulrich.quest.listeners2.MythicMobDeathListener;
import me.ulrich.quest.listeners2.PlaceholderListener;
import me.ulrich.quest.listeners2.PlayerKillListener;
import me.ulrich.quest.listeners2.PlayerLevelListener;
import me.ulrich.quest.listeners2.RepairDyeListener;
import me.ulrich.quest.listeners2.ShearEntityListener;
import me.ulrich.quest.listeners2.TameQuestListener;
import me.ulrich.quest.listeners2.ThrownQuestListener;
import me.ulrich.quest.listeners2.TradeQuestListener;
import me.ulrich.quest.listener.CreatureSpawnListener;
import me.ulrich.quest.listener.PlayerPickupListener;
import me.ulrich.quest.manager.ConfigFile;
import me.ulrich.quest.manager.CoreProvider;
import me.ulrich.quest.manager.CourseManager;
import me.ulrich.quest.manager.QuestClanManager;
import me.ulrich.quest.manager.QuestManager;
import me.ulrich.quest.manager.VersionComparator;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Quest extends JavaPlugin {

    /**
     * Set as the first step of onEnable, before config and managers are created, so code that runs
     * later in onEnable and reads getCore finds this instance; it is null before that.
     */
    private static Quest core;

    /*
     * General Variables
     */
    private String prefix = "[QuestClan-Addon] ";
    /**
     * Becomes true only after UClans is enabled and its version passes both range checks in
     * onEnable.
     */
    private boolean uclansHooked = false;
    /**
     * Set only inside the successful UClans branch, so MythicMobs is never marked hooked without
     * UClans.
     */
    private boolean mythicHooked = false;

    /**
     * Inclusive bounds compared with VersionComparator. For example, UClans "3.0.1" is accepted,
     * while "2.3.9" is below the minimum and makes the plugin warn and disable itself.
     */
    private String minVersion = "2.4.0", maxVersion="3.9.9";

    /**
     * Takes the fourth dot-separated segment of the server implementation's package name; for a
     * package "org.bukkit.craftbukkit.v1_16_R3" this yields "v1_16_R3". A package with fewer than
     * four segments makes index 3 throw ArrayIndexOutOfBoundsException while the instance is being
     * constructed.
     */
    private String nmsVersion = getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];

    /*
     * APIs
     */
    private QuestAPI questApi;
    /**
     * These references stay null unless the UClans hook succeeds; onDisable relies on questGui
     * being null in that case.
     */
    private QuestGui questGui;
    private CoreProvider coreProvider;
    private QuestManager questManager;
    private QuestClanManager questClanManager;
    private ClanQuestAPI clanQuestApi;
    private CourseManager courseManager;

    private IncourseAPI incourseApi;

    public void onEnable(){
        System.out.println("========================================");
        setCore(this);
        ConfigFile.initAll();
        // The UClans version is read only when the plugin is enabled, because getPlugin would not
        // be consulted otherwise.
        if(Bukkit.getPluginManager().isPluginEnabled("UClans")){
            String clanVersion = Bukkit.getPluginManager().getPlugin("UClans").getDescription().getVersion();
            // Both comparisons must hold: the version must be at least minVersion and at most
            // maxVersion.
            if(new VersionComparator(clanVersion).compareTo(new VersionComparator(getMinVersion())) >= 0 && new VersionComparator(clanVersion).compareTo(new VersionComparator(getMaxVersion())) <= 0) {
                setUclansHooked(true);
                System.out.println("Hook: UClans");
                if(Bukkit.getPluginManager().isPluginEnabled("MythicMobs")){
                    System.out.println("Hook: MythicMobs");
                    setMythicHooked(true);
                }
                // Managers and APIs are created in this fixed order; each getter returns null
                // until its setter here has run.
                this.setQuestApi(new QuestAPI());
                this.setQuestGui(new QuestGui());
                this.setCoreProvider(new CoreProvider());
                this.setQuestManager(new QuestManager());
                this.setQuestClanManager(new QuestClanManager());
                this.setClanQuestApi(new ClanQuestAPI());
                this.setCourseManager(new CourseManager());

                this.setIncourseApi(new IncourseAPI());
                getCommand("uquestclan").setExecutor(new QuestCommand());

                // The listener set depends on the server version and the UClans version, so it is
                // registered only after the hook check has passed.
                this.registerListeners(this);
                getQuestClanManager().loadClans();
                getQuestManager().loadQuests();
                Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
                // 200 ticks is about ten seconds at 20 ticks per second, used as both the initial
                // delay and the period. The task runs off the main server thread, where most
                // Bukkit world and player calls are not allowed.
                new QuestTimerTask().runTaskTimerAsynchronously(this, 200, 200);
                System.out.println("========================================");
                return;
           }
            // Reached when UClans is enabled but outside the accepted range. The warning goes
            // through the UClans plugin's own logger, and the return keeps the missing-dependency
            // message below from also printing.
            Clans.getCore().getLogger().warning("QuestClan-Addon plugin requires Ultimate Clans in version " + getMinVersion()+" to "+getMaxVersion());
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        // Reached only when UClans is not enabled at all.
        System.out.println("This is an addon plugin and depends on Ulimate Clans to work!");
        Bukkit.getPluginManager().disablePlugin(this);
        return;
    }

    @Override
    public void onDisable(){
        // questGui is null when the hook failed, and in that case closeAll is skipped.
        if(getQuestGui() != null) {
            QuestGui.getInstance().closeAll();
        }
    }

    /**
     * Registers event handlers for the quest types. The two command and clan-delete listeners are
     * always registered, and every other listener is either unconditional or gated below.
     */
    private void registerListeners(Quest main) {
        Bukkit.getPluginManager().registerEvents(new QuestCommandListener(), this);
        Bukkit.getPluginManager().registerEvents(new ClanDeleteListener(), this);
        // The version is text such as "1.16" or "1.10". An unknown server version yields "0",
        // which fails every gate in this method.
        if(new VersionComparator(this.getServerVersion()).compareTo(new VersionComparator("1.16")) >= 0) {
            Bukkit.getPluginManager().registerEvents(new BlockInteractListener(), this);
            Bukkit.getPluginManager().registerEvents(new LogStripListener(), this);
        }
        // Because the gate is at least 1.9, servers on 1.7 or 1.8 never get the elytra flight
        // listener.
        if(new VersionComparator(this.getServerVersion()).compareTo(new VersionComparator("1.9")) >= 0) {
            Bukkit.getPluginManager().registerEvents(new ElytraFlightListener(), this);
        }
        Bukkit.getPluginManager().registerEvents(new BakeQuestListener(), this);
        Bukkit.getPluginManager().registerEvents(new BreakQuestListener(), this);
        Bukkit.getPluginManager().registerEvents(new BlockPlaceListener(), this);
        Bukkit.getPluginManager().registerEvents(new FishingListener(), this);
        Bukkit.getPluginManager().registerEvents(new CraftingListener(), this);
        Bukkit.getPluginManager().registerEvents(new FurnaceSmeltListener(), this);
        Bukkit.getPluginManager().registerEvents(new ConsumeListener(), this);
        Bukkit.getPluginManager().registerEvents(new EnchantItemListener(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryClickListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerKillListener(), this);
        Bukkit.getPluginManager().registerEvents(new EntityKillListener(), this);
        Bukkit.getPluginManager().registerEvents(new RepairDyeListener(), this);
        Bukkit.getPluginManager().registerEvents(new ShearEntityListener(), this);
        Bukkit.getPluginManager().registerEvents(new TameQuestListener(), this);
        Bukkit.getPluginManager().registerEvents(new MilkListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlaceholderListener(), this);
        Bukkit.getPluginManager().registerEvents(new TradeQuestListener(), this);
        Bukkit.getPluginManager().registerEvents(new ExplosionListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerLevelListener(), this);
        Bukkit.getPluginManager().registerEvents(new EnderPearlListener(), this);
        Bukkit.getPluginManager().registerEvents(new ThrownQuestListener(), this);
        // Exactly one pair is registered. Servers at 1.9 or newer get entity pickup and breeding,
        // and every other result gets creature spawn and player pickup. An unrecognised tag maps
        // to "0", so it takes the else branch.
        if(new VersionComparator(this.getServerVersion()).compareTo(new VersionComparator("1.9")) >= 0) {
            Bukkit.getPluginManager().registerEvents(new EntityPickupListener(), this);
            Bukkit.getPluginManager().registerEvents(new BreedQuestListener(), this);
        } else {
            Bukkit.getPluginManager().registerEvents(new CreatureSpawnListener(), this);
            Bukkit.getPluginManager().registerEvents(new PlayerPickupListener(), this);
        }
        // The UClans version is read again here. With the default minimum of 2.4.0, any version
        // that passed the hook check is also at least 2.3.6, so this gate passes.
        if(new VersionComparator(Bukkit.getPluginManager().getPlugin("UClans").getDescription().getVersion()).compareTo(new VersionComparator("2.3.6")) >= 0) {
            Bukkit.getPluginManager().registerEvents(new ClanWarQuestListener(), this);
            Bukkit.getPluginManager().registerEvents(new ClanLevelListener(), this);
        }
        // Set in onEnable only when MythicMobs was enabled alongside a successful UClans hook.
        if(isMythicHooked()){
            Bukkit.getPluginManager().registerEvents(new MythicMobDeathListener(), this);
        }
    }

    /**
     * Maps the package tag from nmsVersion to a version text for VersionComparator. Returns "0"
     * for null or for any tag not matched below.
     */
    public String getServerVersion(){
        // Read through the getter, so a value changed with setNmsVersion is what gets mapped.
        String v = this.getNmsVersion();

        if(v == null) {
            return "0";
        }

        // Each prefix includes the underscore after the major part, so "v1_7" cannot match
        // "v1_17_R1", which starts with "v1_1".
        if(v.startsWith("v1_7")) {
            return "1.7";
        }

        if(v.startsWith("v1_8")){
            return "1.8";
        }

        if(v.startsWith("v1_9")){
            return "1.9";
        }

        if(v.startsWith("v1_10")){
            return "1.10";
        }

        if(v.startsWith("v1_11")){
            return "1.11";
        }

        if(v.startsWith("v1_12")) {
            return "1.12";
        }

        if(v.startsWith("v1_13")) {
            return "1.13";
        }

        if(v.startsWith("v1_14")) {
            return "1.14";
        }

        if(v.startsWith("v1_15")) {
            return "1.15";
        }

        if(v.startsWith("v1_16")) {
            return "1.16";
        }

        if(v.startsWith("v1_17")) {
            return "1.17";
        }

        if(v.startsWith("v1_18")) {
            return "1.18";
        }

        // Any tag outside 1.7 to 1.18 lands here. For example, "v1_19_R1" returns "0", which is
        // below every version gate in registerListeners.
        return "0";
    }

    /*
     * Getters and setters
     */
    public static Quest getCore() {
        return core;
    }

    public static void setCore(Quest core) {
        Quest.core = core;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean isUclansHooked() {
        return uclansHooked;
    }

    public void setUclansHooked(boolean uclansHooked) {
        this.uclansHooked = uclansHooked;
    }

    public String getMinVersion() {
        return minVersion;
    }

    /**
     * minVersion is read only during onEnable, so a change made after enabling does not affect the
     * existing hook.
     */
    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public QuestAPI getQuestApi() {
        return questApi;
    }

    public void setQuestApi(QuestAPI questApi) {
        this.questApi = questApi;
    }

    public QuestGui getQuestGui() {
        return questGui;
    }

    public void setQuestGui(QuestGui questGui) {
        this.questGui = questGui;
    }

    public CoreProvider getCoreProvider() {
        return coreProvider;
    }

    public void setCoreProvider(CoreProvider coreProvider) {
        this.coreProvider = coreProvider;
    }

    public QuestManager getQuestManager() {
        return questManager;
    }

    public void setQuestManager(QuestManager questManager) {
        this.questManager = questManager;
    }

    public QuestClanManager getQuestClanManager() {
        return questClanManager;
    }

    public void setQuestClanManager(QuestClanManager questClanManager) {
        this.questClanManager = questClanManager;
    }

    public ClanQuestAPI getClanQuestApi() {
        return clanQuestApi;
    }

    public void setClanQuestApi(ClanQuestAPI clanQuestApi) {
        this.clanQuestApi = clanQuestApi;
    }

    public CourseManager getCourseManager() {
        return courseManager;
    }

    public void setCourseManager(CourseManager courseManager) {
        this.courseManager = courseManager;
    }

    public IncourseAPI getIncourseApi() {
        return incourseApi;
    }

    public void setIncourseApi(IncourseAPI incourseApi) {
        this.incourseApi = incourseApi;
    }

    public String getNmsVersion() {
        return nmsVersion;
    }

    /**
     * getServerVersion reads this value, but listeners are registered once in onEnable, so a later
     * change does not alter which listeners are active.
     */
    public void setNmsVersion(String nmsVersion) {
        this.nmsVersion = nmsVersion;
    }

    public boolean isMythicHooked() {
        return mythicHooked;
    }

    public void setMythicHooked(boolean mythicHooked) {
        this.mythicHooked = mythicHooked;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    /**
     * maxVersion is read only in onEnable's range check, so it matters only if set before that
     * check runs.
     */
    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }
}
