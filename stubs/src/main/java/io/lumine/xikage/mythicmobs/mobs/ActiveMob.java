// Stand-in for MythicMobs: a live custom mob, known by its internal type name.
package io.lumine.xikage.mythicmobs.mobs;

public class ActiveMob {
    private final String mobType;

    public ActiveMob(String mobType) {
        this.mobType = mobType;
    }

    public String getMobType() {
        return mobType;
    }
}
