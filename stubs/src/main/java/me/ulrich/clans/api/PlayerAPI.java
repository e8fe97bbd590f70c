// Stand-in for the clan plug-in: looks players up in the stand-in's clans by member name.
package me.ulrich.clans.api;

import me.ulrich.clans.Clans;
import me.ulrich.clans.data.ClanData;

public class PlayerAPI {
    private static final PlayerAPI INSTANCE = new PlayerAPI();

    public static PlayerAPI getInstance() {
        return INSTANCE;
    }

    public boolean hasClan(String player) {
        return getPlayerClan(player) != null;
    }

    public ClanData getPlayerClan(String player) {
        for (ClanData clan : Clans.getCore().getClans()) {
            if (clan.getMembers().contains(player)) {
                return clan;
            }
        }
        return null;
    }
}
