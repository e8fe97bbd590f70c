// Stand-in for the Bukkit server: an entity of a type at a location.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {
    private final EntityType type;
    private Location location;
    private boolean insideVehicle;

    public CraftEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() { return type; }
    public Location getLocation() { return location; }
    public void setLocation(Location location) { this.location = location; }
    public World getWorld() { return location == null ? null : location.getWorld(); }
    public boolean isInsideVehicle() { return insideVehicle; }
    public void setInsideVehicle(boolean inside) { insideVehicle = inside; }

    /** The type's name as the game shows it, e.g. "Zombie". */
    public String getName() { return type.name().charAt(0) + type.name().substring(1).toLowerCase(); }
}
