// Stand-in for the Bukkit server: a living entity with a killer and an optional custom name.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private Player killer;
    private String customName;

    public CraftLivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
    public void setCustomName(String name) { customName = name; }
    @Override
    public String getName() { return customName != null ? customName : super.getName(); }
}
