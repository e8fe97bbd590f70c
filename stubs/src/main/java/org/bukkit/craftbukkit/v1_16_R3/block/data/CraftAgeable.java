// Stand-in for the Bukkit server: ageable block data.
package org.bukkit.craftbukkit.v1_16_R3.block.data;

import org.bukkit.block.data.Ageable;

/**
 * Age is fixed here; Bukkit's Ageable also has setAge.
 */
public class CraftAgeable implements Ageable {
    private final int age;
    private final int maximumAge;

    public CraftAgeable(int age, int maximumAge) {
        this.age = age;
        this.maximumAge = maximumAge;
    }

    public int getAge() { return age; }
    public int getMaximumAge() { return maximumAge; }
}
