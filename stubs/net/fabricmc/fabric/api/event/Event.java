// Stand-in for Fabric API's Event: listeners, called in order by whoever fires the event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Registered listeners of one event. */
public final class Event<T> implements Iterable<T> {

    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Fabric's Event exposes invoker() instead.
     */
    @Override
    public Iterator<T> iterator() {
        return List.copyOf(listeners).iterator();
    }
}
