/*
 * Empty class whose shared instance is held by the plugin core.
 */
package me.ulrich.quest.manager;

import me.ulrich.quest.Quest;

public class CoreProvider {
	
	public CoreProvider() {
		
	}
	
	public static CoreProvider getInstance() {
		return Quest.getCore().getCoreProvider();
	}
}
