/*
 * Counts right-click harvests of a full composter, a ripe sweet berry bush or a full beehive or
 * bee nest toward the clicking player's active quest. The event handler only decides whether the
 * click yields something. addProgress then looks up the player's in-course quest and checks that
 * its first type is COLLECT and that the block passes the whitelist. It adds to the earned total,
 * capped at the goal, saves the course, and either finishes the quest or sends an EARNED warning.
 */
package me.ulrich.quest.listeners2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ulrich.clans.packets.PacketManager;
import me.ulrich.quest.api.ClanQuestAPI;
import me.ulrich.quest.api.IncourseAPI;
import me.ulrich.quest.api.QuestAPI;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.data.QuestData;
import me.ulrich.quest.data.QuestEnum;
import me.ulrich.quest.data.TypeList;
import me.ulrich.quest.manager.CourseManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.Levelled;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BlockInteractListener implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();

		if (b == null) return;

		Material type = b.getType();
		// The material in the player's hand, read through the packet manager's item helper,
		// decides whether a berry bush or a hive click counts.
		Material hand = PacketManager.getInstance().getItems().ItemHand(p).getType();

		// Only right-clicks on a block whose use was not denied, made while not sneaking, can
		// count.
		if (e.useInteractedBlock() != Event.Result.DENY && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (p != null && !p.isSneaking()) {
				if (type == Material.COMPOSTER) {
					Levelled com = (Levelled) b.getBlockData();
					// A composter counts only at its maximum level, when it is ready to give an
					// item.
					if (com.getLevel() == com.getMaximumLevel()) addProgress(p, 1, type);
				}
				// A bush gives berries only once it is at age 2 or more.
				if (type == Material.SWEET_BERRY_BUSH && hand != Material.BONE_MEAL && ((Ageable) b.getBlockData()).getAge() > 1) {
					addProgress(p, 1, type);
				}
			}
		}

		if (e.useInteractedBlock() != Event.Result.DENY && e.getAction() == Action.RIGHT_CLICK_BLOCK && !p.isSneaking()) {
			if (p != null) {
				if (type == Material.BEEHIVE || type == Material.BEE_NEST) {
					Beehive hive = (Beehive) b.getBlockData();
					// A hive counts only when its honey is at maximum and the hand holds shears or
					// a glass bottle, the two items that harvest it.
					if (hive.getHoneyLevel() == hive.getMaximumHoneyLevel() && (hand == Material.SHEARS || hand == Material.GLASS_BOTTLE)) {
						addProgress(p, 1, type);
					}
				}
			}
		}
	}

	/**
	 * Adds add to the player's in-course progress for a COLLECT quest, matching the block material
	 * by its enum name against the whitelist; a player with no course or an unknown quest is left
	 * unchanged.
	 */
	private void addProgress(Player p, int add, Material type) {
		if (IncourseAPI.getInstance().incourseExists(p.getName())) {
			IncourseData course = IncourseAPI.getInstance().getIncourseByName(p.getName());
			if (QuestAPI.getInstance().questExists(course.getQuest())) {
				QuestData quest = QuestAPI.getInstance().getQuestByName(course.getQuest());
				// Only the first entry of the quest's type map is checked, so a quest whose first
				// type is not COLLECT never advances here.
				Map.Entry<QuestEnum.QuestType, TypeList> typeList = quest.getTypes().entrySet().iterator().next();
				if (typeList.getValue().getType().equals(QuestEnum.QuestType.COLLECT)) {
					List<String> allowed = typeList.getValue().getWhitelist();
					// An empty whitelist accepts every material.
					if (allowed.size() < 1 || (allowed.size() > 0 && allowed.contains(type.name()))) {
						int earned = course.getEarned() + add;
						// The total is capped at the goal; with a goal of 10, an earned count of
						// 10 plus 1 gives 11, which is cut back to 10, and the quest then
						// finishes.
						if (earned > typeList.getValue().getAmount()) {
							earned = typeList.getValue().getAmount();
						}
						CourseManager.getInstance().getCourses().get(p.getName()).setEarned(earned);
						CourseManager.getInstance().saveCourse(p.getName());
						if (earned >= typeList.getValue().getAmount()) {
							ClanQuestAPI.getInstance().finishQuest(p, quest);
						} else {
							QuestAPI.getInstance().sendWarning(QuestEnum.QuestWarn.EARNED, Arrays.asList(p),
									quest, add);
						}
					}
				}
			}
		}
	}
}
