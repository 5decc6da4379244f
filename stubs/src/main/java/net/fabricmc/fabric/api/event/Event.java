// Stand-in for Fabric API's Event: listeners in registration order, reached through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> combine;

    Event(Function<List<T>, T> combine) {
        this.combine = combine;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return combine.apply(listeners);
    }
}
