// Stand-in for the Bukkit API: an entity in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    EntityType getType();
    Location getLocation();
    World getWorld();
    String getName();
    boolean isInsideVehicle();
}
