/*
 * Holds each player's active course in memory, keyed by player name, and mirrors it under
 * Courses.<player> in the courses file with quest, start and earned fields. Saves and removals
 * write the whole file to disk.
 */
package me.ulrich.quest.manager;

import java.util.HashMap;

import me.ulrich.quest.Quest;
import me.ulrich.quest.data.IncourseData;

public class CourseManager {

	private HashMap<String, IncourseData> courses;
	
	public CourseManager() {
		this.courses = new HashMap<>();
	}
	
	public static CourseManager getInstance() {
		return Quest.getCore().getCourseManager();
	}
	
	public void loadCourse(String player) {
		try {
			// A player without a stored section is left out of the map; any read error is
			// swallowed the same way.
			if(ConfigFile.getCoursesConfig().contains("Courses." + player)) {
				IncourseData data = new IncourseData(
						player, 
						ConfigFile.getCoursesConfig().getString("Courses." + player + ".quest"),
						ConfigFile.getCoursesConfig().getLong("Courses." + player + ".start"),
						ConfigFile.getCoursesConfig().getInt("Courses." + player + ".earned")
						);
				getCourses().put(player, data);
			}
		} catch(Exception e) {}
	}
	
	public boolean removeCourse(String player) {
		try {
			if(getCourses().containsKey(player)) {
				getCourses().remove(player);
			}
			// The file entry is cleared even when the player had no course in memory.
			if(ConfigFile.getCoursesConfig().contains("Courses." + player)) {
				ConfigFile.getCoursesConfig().set("Courses." + player, null);
				ConfigFile.getFiles().get("courses").save();
			}
		} catch(Exception e) {
			return false;
		}
		return true;
	}		
	
	public boolean saveCourse(String player) {
		try {
			// A player with no loaded course counts as saved, and nothing is written.
			if(!this.getCourses().containsKey(player)) {
				return true;
			}
			IncourseData data = getCourses().get(player);
			
			ConfigFile.getCoursesConfig().set("Courses." + player + ".quest", data.getQuest());
			ConfigFile.getCoursesConfig().set("Courses." + player + ".start", data.getStart());
			ConfigFile.getCoursesConfig().set("Courses." + player + ".earned", data.getEarned());
			
			ConfigFile.getFiles().get("courses").save();
		} catch(Exception e) {
			return false;
		}
		return true;
	}	
	
	public HashMap<String, IncourseData> getCourses() {
		return this.courses;
	}
	
	public void setCourses(HashMap<String, IncourseData> courses) {
		this.courses = courses;
	}
}
