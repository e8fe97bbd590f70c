/*
 * Gives a member a quest of each type and fires the game events that type reacts to. It then
 * checks, through the course API and the player's messages, that only matching events count, that
 * each count sends a progress line, and that passing the amount ends the quest. run and furnaceRun
 * hold the shared sequence: an event that must not count, a counted one and a finishing one. The
 * small factories build the events around the test player.
 */
package me.ulrich.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import me.ulrich.clans.events.ClanLevelEvent;
import me.ulrich.clans.events.ClanWarWinEvent;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.manager.QuestClanManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftAgeable;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftLevelled;
import org.bukkit.craftbukkit.v1_16_R3.entity.*;
import org.bukkit.craftbukkit.v1_16_R3.inventory.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.Test;

/** Job 5: each quest type counts the event the game fires, warns EARNED and finishes the quest. */
public class ProgressTest extends PluginTest {

	@Override
	protected Quest load() {
		// Enabled ahead of super.load, so MythicMobs is already running when the plug-in starts
		// and is hooked for the MYTHIC type.
		server.enable(new MythicMobs(), "MythicMobs", "4.12.0");
		return super.load();
	}

	@Test public void breakBlocks() {
		CraftPlayer p = taking("Steve", "q", "BREAK", 2, "STONE");
		run(p, new BlockBreakEvent(new CraftBlock(Material.DIRT), p), new BlockBreakEvent(new CraftBlock(Material.STONE), p), 1);
	}

	@Test public void place() {
		CraftPlayer p = taking("Steve", "q", "PLACE", 2, "STONE");
		run(p, placed(p, Material.DIRT), placed(p, Material.STONE), 1);
	}

	@Test public void fishing() {
		CraftPlayer p = taking("Steve", "q", "FISHING", 2, "TROPICAL_FISH");
		run(p, fish(p, Material.COD), fish(p, Material.TROPICAL_FISH), 1);
	}

	@Test public void crafting() {
		CraftPlayer p = taking("Steve", "q", "CRAFTING", 6, "OAK_PLANKS");
		// The result counts, not the ingredients. Sticks made from planks earn nothing, 4 planks
		// earn 4, and the second 4 bring the total to 8, capped at the amount 6.
		run(p, craft(p, stack(Material.STICK, 4), stack(Material.OAK_PLANKS, 2)), craft(p, stack(Material.OAK_PLANKS, 4), stack(Material.OAK_LOG, 1)), 4);
	}

	@Test public void smelt() {
		CraftPlayer p = taking("Steve", "q", "SMELT", 3);
		whitelist("IRON_INGOT");
		furnaceRun(p, Material.IRON_INGOT);
	}

	@Test public void bake() {
		CraftPlayer p = taking("Steve", "q", "BAKE", 3);
		whitelist("BAKED_POTATO");
		furnaceRun(p, Material.BAKED_POTATO);
	}

	@Test public void eat() {
		CraftPlayer p = taking("Steve", "q", "EAT", 2, "APPLE");
		run(p, new PlayerItemConsumeEvent(p, stack(Material.BREAD, 1)), new PlayerItemConsumeEvent(p, stack(Material.APPLE, 1)), 1);
	}

	@Test public void enchanting() {
		CraftPlayer p = taking("Steve", "q", "ENCHANTING", 2, "DIAMOND_SWORD");
		run(p, enchant(p, Material.IRON_PICKAXE), enchant(p, Material.DIAMOND_SWORD), 1);
	}

	@Test public void repair() {
		CraftPlayer p = taking("Steve", "q", "REPAIR", 2, "DIAMOND_SWORD");
		ItemStack pick = stack(Material.IRON_PICKAXE, 1), sword = stack(Material.DIAMOND_SWORD, 1);
		// The result is the same item as the two in the grid, and only the whitelisted sword
		// counts.
		run(p, craft(p, pick, pick, pick), craft(p, sword, sword, sword), 1);
	}

	@Test public void dye() {
		CraftPlayer p = taking("Steve", "q", "DYE", 2);
		whitelist("RED_DYE");
		ItemStack chest = stack(Material.LEATHER_CHESTPLATE, 1);
		// The chestplate result is the same both times, so the count follows the whitelisted dye
		// in the grid.
		run(p, craft(p, chest, chest, stack(Material.BLUE_DYE, 1)), craft(p, chest, chest, stack(Material.RED_DYE, 1)), 1);
	}

	@Test public void killEntity() {
		CraftPlayer p = taking("Steve", "q", "KILL_ENTITY", 2, "ZOMBIE");
		run(p, new EntityDeathEvent(mob(EntityType.SKELETON, p), new ArrayList<>()), new EntityDeathEvent(mob(EntityType.ZOMBIE, p), new ArrayList<>()), 1);
	}

	@Test public void kill() {
		CraftPlayer p = taking("Steve", "q", "KILL", 2), alex = server.addPlayer("Alex");
		alex.setKiller(p);
		// Killing a zombie does not count; only the death of a player whose killer is the quest
		// holder does.
		run(p, new EntityDeathEvent(mob(EntityType.ZOMBIE, p), new ArrayList<>()), new PlayerDeathEvent(alex, new ArrayList<>(), 0, "Alex died"), 1);
	}

	@Test public void tame() {
		CraftPlayer p = taking("Steve", "q", "TAME", 2, "WOLF");
		run(p, new EntityTameEvent(mob(EntityType.CAT, null), p), new EntityTameEvent(mob(EntityType.WOLF, null), p), 1);
	}

	@Test public void breed() {
		CraftPlayer p = taking("Steve", "q", "BREED", 2);
		whitelist("COW");
		run(p, bred(p, EntityType.PIG), bred(p, EntityType.COW), 1);
	}

	@Test public void pickup() {
		CraftPlayer p = taking("Steve", "q", "PICKUP", 3, "DIAMOND");
		// The stack size counts: 2 diamonds earn 2, and the second pickup's total of 4 is capped
		// at the amount 3.
		run(p, new EntityPickupItemEvent(p, new CraftItem(stack(Material.STONE, 1), p.getLocation()), 0),
				new EntityPickupItemEvent(p, new CraftItem(stack(Material.DIAMOND, 2), p.getLocation()), 0), 2);
	}

	@Test public void mythic() {
		CraftPlayer p = taking("Steve", "q", "MYTHIC", 2, "skeleton_king");
		// The whitelist entry is in lower case and the mob type in upper case, yet SKELETON_KING
		// counts while SKELETAL_KNIGHT does not.
		run(p, new MythicMobDeathEvent(new ActiveMob("SKELETAL_KNIGHT"), p), new MythicMobDeathEvent(new ActiveMob("SKELETON_KING"), p), 1);
	}

	@Test public void thrown() {
		CraftPlayer p = taking("Steve", "q", "THROWN", 2, "SNOWBALL");
		run(p, new ProjectileLaunchEvent(new CraftEgg(p)), new ProjectileLaunchEvent(new CraftSnowball(p)), 1);
	}

	@Test public void collect() {
		CraftPlayer p = taking("Steve", "q", "COLLECT", 2);
		whitelist("SWEET_BERRY_BUSH");
		// An unripe bush (age 1 of 3) is fired first, and run's check of 0 shows it did not count.
		// The whitelist is then swapped to the composter, so the ripe bush becomes the event that
		// does not count and the full composter (level 8 of 8) counts.
		fire(click(p, new CraftBlock(Material.SWEET_BERRY_BUSH, new CraftAgeable(1, 3))));
		whitelist("COMPOSTER");
		run(p, click(p, new CraftBlock(Material.SWEET_BERRY_BUSH, new CraftAgeable(3, 3))), click(p, new CraftBlock(Material.COMPOSTER, new CraftLevelled(8, 8))), 1);
	}

	@Test public void stripLogs() {
		CraftPlayer p = taking("Steve", "q", "STRIPLOGS", 2);
		whitelist("OAK_LOG", "MELON_STEM");
		p.getInventory().setItemInMainHand(stack(Material.IRON_AXE, 1));
		// The stem is whitelisted but is not a log, and run starts from 0, so the stem did not
		// count; birch is off the whitelist, so only oak counts.
		fire(click(p, new CraftBlock(Material.MELON_STEM)));
		run(p, click(p, new CraftBlock(Material.BIRCH_LOG)), click(p, new CraftBlock(Material.OAK_LOG)), 1);
	}

	@Test public void elytra() {
		CraftPlayer p = taking("Steve", "q", "ELYTRA", 50);
		// The first glide ends at x 30 and earns 30; the second, from 30 to 60, adds 30 more and
		// passes the amount 50.
		glide(p, 30);
		assertEarned(p, 30);
		IncourseData c = IncourseAPI.getInstance().getIncourseByName(p.getName());
		glide(p, 60);
		assertFinished(p, c);
	}

	@Test public void enderPearl() {
		CraftPlayer p = taking("Steve", "q", "ENDERPEARL", 2);
		// The move from x 0 to x 9 is the same both times; only the ENDER_PEARL cause counts.
		run(p, new PlayerTeleportEvent(p, at(p, 0), at(p, 9), PlayerTeleportEvent.TeleportCause.COMMAND),
				new PlayerTeleportEvent(p, at(p, 0), at(p, 9), PlayerTeleportEvent.TeleportCause.ENDER_PEARL), 1);
	}

	@Test public void explode() {
		CraftPlayer p = taking("Steve", "q", "EXPLODE", 2);
		run(p, boom(p, EntityType.CREEPER), boom(p, EntityType.PRIMED_TNT), 1);
	}

	@Test public void milk() {
		CraftPlayer p = taking("Steve", "q", "MILK", 2);
		p.getInventory().setItemInMainHand(stack(Material.BUCKET, 1));
		// The pig interaction and the cancelled cow milking both leave the count at 0; only the
		// cow event that is not cancelled counts.
		fire(new PlayerInteractEntityEvent(p, mob(EntityType.PIG, null)));
		PlayerInteractEntityEvent cancelled = new PlayerInteractEntityEvent(p, mob(EntityType.COW, null));
		cancelled.setCancelled(true);
		run(p, cancelled, new PlayerInteractEntityEvent(p, mob(EntityType.COW, null)), 1);
	}

	@Test public void exp() {
		CraftPlayer p = taking("Steve", "q", "EXP", 5);
		p.setLevel(3);
		// Going from level 2 to 3 earns 3, not the rise of 1, so the count follows the level
		// reached; level 6 then passes the amount 5.
		fire(new PlayerLevelChangeEvent(p, 2, 3));
		assertEarned(p, 3);
		IncourseData c = IncourseAPI.getInstance().getIncourseByName(p.getName());
		p.setLevel(6);
		fire(new PlayerLevelChangeEvent(p, 3, 6));
		assertFinished(p, c);
	}

	@Test public void shear() {
		CraftPlayer p = taking("Steve", "q", "SHEAR", 2);
		whitelist("SHEARS");
		run(p, new PlayerShearEntityEvent(p, mob(EntityType.SHEEP, null), stack(Material.STICK, 1), EquipmentSlot.HAND),
				new PlayerShearEntityEvent(p, mob(EntityType.SHEEP, null), stack(Material.SHEARS, 1), EquipmentSlot.HAND), 1);
	}

	@Test public void villagerTrade() {
		CraftPlayer p = taking("Steve", "q", "VTRADE", 3);
		whitelist("EMERALD");
		// A click on slot 0 instead of the result slot 2 does not count, which run's first check
		// confirms. Two emeralds from the result slot earn 2, and the next 2 pass the amount 3.
		fire(trade(p, Material.EMERALD, 0));
		run(p, trade(p, Material.BREAD, 2), trade(p, Material.EMERALD, 2), 2);
	}

	@Test public void clanLevel() {
		CraftPlayer p = taking("Steve", "q", "CLANLEVEL", 5);
		// A level-up sent by the console does not count. With the clan at level 3, a player's
		// level-up earns 4, one above the clan's level. After the clan is raised to 5, the next
		// event finishes the quest.
		fire(new ClanLevelEvent(server.getConsoleSender(), clan));
		assertNotCounted(p, 0);
		fire(new ClanLevelEvent(p, clan));
		assertEarned(p, 4);
		IncourseData c = IncourseAPI.getInstance().getIncourseByName(p.getName());
		clan.setLevel(5);
		fire(new ClanLevelEvent(p, clan));
		assertFinished(p, c);
	}

	@Test public void clanWar() {
		CraftPlayer p = taking("Steve", "q", "CLANWAR", 2);
		run(p, null, new ClanWarWinEvent(clan, List.<Player>of(p)), 1);
	}

	/** Fires "no" (must not count), then "yes" twice: the first earns "first", the second goes past the amount. */
	private void run(CraftPlayer p, Event no, Event yes, int first) {
		if (no != null) {
			fire(no);
			assertNotCounted(p, 0);
		}
		fire(yes);
		assertEarned(p, first);
		// The course is read before the finishing event, because assertFinished reads its earned
		// count after the course has left the API.
		IncourseData c = IncourseAPI.getInstance().getIncourseByName(p.getName());
		fire(yes);
		assertFinished(p, c);
	}

	/** Result-slot clicks on stacks of 2: with another item on the cursor (nothing taken), off the whitelist, a right-click (half), a left-click (all). */
	private void furnaceRun(CraftPlayer p, Material m) {
		// Half of a stack of 2 earns 1, and all of it brings the total to 3, the amount smelt and
		// bake use, so the last click finishes the quest.
		fire(furnace(p, m, InventoryAction.NOTHING));
		fire(furnace(p, Material.COOKED_BEEF, InventoryAction.PICKUP_ALL));
		assertNotCounted(p, 0);
		fire(furnace(p, m, InventoryAction.PICKUP_HALF));
		assertEarned(p, 1);
		IncourseData c = IncourseAPI.getInstance().getIncourseByName(p.getName());
		fire(furnace(p, m, InventoryAction.PICKUP_ALL));
		assertFinished(p, c);
	}

	private void fire(Event e) {
		server.getPluginManager().callEvent(e);
	}

	private static String text(List<String> l) {
		// Joins all messages and strips colour codes, so the substring checks ignore formatting.
		return String.join("\n", l).replaceAll("§.", "");
	}

	private void assertEarned(CraftPlayer p, int n) {
		assertEquals(n, IncourseAPI.getInstance().getIncourseByName(p.getName()).getEarned());
		assertTrue(text(p.getMessages()).contains("Quest q: +"), p.getMessages().toString());
		// Clearing the list lets the next assertNotCounted demand an empty list and the next check
		// see only new lines.
		p.getMessages().clear();
	}

	private void assertNotCounted(CraftPlayer p, int n) {
		assertEquals(n, IncourseAPI.getInstance().getIncourseByName(p.getName()).getEarned());
		// Requires no message at all, so an event that does not count must not send any line
		// either.
		assertEquals(List.of(), p.getMessages());
	}

	/** The quest of course c ended: earned capped at the amount, completed, 10 points to the clan, course gone, FINISHED sent. */
	private void assertFinished(CraftPlayer p, IncourseData c) {
		// Each quest here has a single type, so that type's amount is the cap the course's earned
		// count must equal.
		assertEquals(QuestAPI.getInstance().getQuestByName("q").getTypes().values().iterator().next().getAmount(), c.getEarned());
		assertEquals(List.of("q"), QuestClanManager.getInstance().getClans().get("1").getCompletedList());
		// 10 is the point value the quest helper sets with setpoint.
		assertEquals(10, clan.getQuest().getPoints());
		assertFalse(IncourseAPI.getInstance().incourseExists(p.getName()));
		assertTrue(text(p.getMessages()).contains("finished the quest Quest q"), p.getMessages().toString());
	}

	/** For types whose whitelist "addwhitelist" refuses. */
	private void whitelist(String... names) {
		// Replaces the whitelist of quest q's only type directly, bypassing the command.
		QuestAPI.getInstance().getQuestByName("q").getTypes().values().iterator().next().setWhitelist(Arrays.asList(names));
	}

	private static ItemStack stack(Material m, int n) {
		return new ItemStack(m, n);
	}

	private Location at(CraftPlayer p, double x) {
		return new Location(p.getWorld(), x, 64, 0);
	}

	private CraftLivingEntity mob(EntityType t, Player killer) {
		// Spawned in "world" at x 2; the killer may be null for mobs that no one killed.
		CraftLivingEntity e = new CraftLivingEntity(t, new Location(server.getWorld("world"), 2, 64, 0));
		e.setKiller(killer);
		return e;
	}

	private Event placed(CraftPlayer p, Material m) {
		// The null is the replaced block state; the block is placed against dirt, with an item of
		// the same material and building allowed.
		return new BlockPlaceEvent(new CraftBlock(m), null, new CraftBlock(Material.DIRT), stack(m, 1), p, true);
	}

	private Event fish(CraftPlayer p, Material m) {
		return new PlayerFishEvent(p, new CraftItem(stack(m, 1), p.getLocation()), null, PlayerFishEvent.State.CAUGHT_FISH);
	}

	private Event enchant(CraftPlayer p, Material m) {
		return new EnchantItemEvent(p, null, new CraftBlock(Material.STONE), stack(m, 1), 30, new HashMap<>(), 0);
	}

	private Event bred(CraftPlayer p, EntityType t) {
		return new EntityBreedEvent(mob(t, null), mob(t, null), mob(t, null), p, stack(Material.WHEAT, 1), 1);
	}

	private Event click(CraftPlayer p, CraftBlock b) {
		return new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInMainHand(), b, BlockFace.UP);
	}

	private Event boom(CraftPlayer p, EntityType t) {
		return new EntityExplodeEvent(new CraftEntity(t, at(p, 10)), at(p, 10), new ArrayList<>(), 1f);
	}

	private void glide(CraftPlayer p, double x) {
		// The move happens between the start and stop events, and the earned counts in elytra
		// match the distance covered.
		fire(new EntityToggleGlideEvent(p, true));
		p.setLocation(at(p, x));
		fire(new EntityToggleGlideEvent(p, false));
	}

	/** Taking the result (index 0) of a crafting grid holding the rest. */
	private Event craft(CraftPlayer p, ItemStack result, ItemStack... grid) {
		CraftInventoryCrafting inv = new CraftInventoryCrafting(null);
		inv.setResult(result);
		inv.setMatrix(grid);
		return allowed(new CraftItemEvent(null, new InventoryView(inv, p, "Crafting"), InventoryType.SlotType.RESULT, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL));
	}

	private Event furnace(CraftPlayer p, Material m, InventoryAction a) {
		return result(p, new CraftInventoryFurnace(null), m, 2, a);
	}

	private Event trade(CraftPlayer p, Material m, int slot) {
		return allowed(result(p, new CraftInventory(null, 3, "Villager", InventoryType.MERCHANT), m, slot, InventoryAction.PICKUP_ALL));
	}

	/** Clicking a stack of 2 in the slot; slot 2 is the result slot. */
	private InventoryClickEvent result(CraftPlayer p, CraftInventory inv, Material m, int slot, InventoryAction a) {
		inv.setItem(slot, stack(m, 2));
		// Slot 2 is treated as the result slot and any other slot as a crafting slot. PICKUP_HALF
		// is paired with a right-click and every other action with a left-click.
		return new InventoryClickEvent(new InventoryView(inv, p, inv.getTitle()), slot == 2 ? InventoryType.SlotType.RESULT : InventoryType.SlotType.CRAFTING, slot,
				a == InventoryAction.PICKUP_HALF ? ClickType.RIGHT : ClickType.LEFT, a);
	}

	private static InventoryClickEvent allowed(InventoryClickEvent e) {
		e.setResult(Event.Result.ALLOW);
		return e;
	}
}
