/*
 * Empty listener: it declares no event handlers, so registering it changes nothing.
 */
package me.ulrich.quest.listeners2;

import org.bukkit.event.Listener;

public class PlaceholderListener implements Listener {
}
