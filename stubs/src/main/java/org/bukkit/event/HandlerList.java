package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the server API (see README): the handlers of one event class, as listener and method. */
public class HandlerList {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public HandlerList() {
    }

    public void register(Listener listener, Method method) {
        handlers.add(Map.entry(listener, method));
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.getKey() == listener);
    }

    /** A copy, since handlers open windows and unregister while an event runs. */
    public List<Map.Entry<Listener, Method>> getRegisteredListeners() {
        return new ArrayList<>(handlers);
    }
}
