// Stand-in for the Bukkit API: a captured block state (only passed into BlockPlaceEvent).
package org.bukkit.block;

public interface BlockState {
}
