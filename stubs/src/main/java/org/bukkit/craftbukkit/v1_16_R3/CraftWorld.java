// Stand-in for the Bukkit server: a world, known by name.
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.World;

public class CraftWorld implements World {
    private final String name;

    public CraftWorld(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
