/*
 * Looks up course data by name in the shared CourseManager map, turning any exception during the
 * lookup into false or null instead of letting it propagate. The instance comes from the Quest
 * core.
 */
package me.ulrich.quest.api;

import me.ulrich.quest.Quest;
import me.ulrich.quest.data.IncourseData;
import me.ulrich.quest.manager.CourseManager;

public class IncourseAPI {

    public static IncourseAPI getInstance() {
        return Quest.getCore().getIncourseApi();
    }

    public boolean incourseExists(String name) {
        try {
            if (!CourseManager.getInstance().getCourses().containsKey(name)) return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public IncourseData getIncourseByName(String name) {
        try {
            if (!incourseExists(name)) return null;
            return CourseManager.getInstance().getCourses().get(name);
        } catch (Exception e) {
            return null;
        }

    }

}
