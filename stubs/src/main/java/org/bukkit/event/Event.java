// Stand-in for the Bukkit API: base of every event (dispatch goes by the handler's parameter type).
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
