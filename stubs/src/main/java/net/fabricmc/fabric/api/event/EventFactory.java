// Stand-in for Fabric API's EventFactory: an event whose invoker is made from the listener array.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class EventFactory {
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(listeners -> invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, 0))));
    }

    private EventFactory() {}
}
