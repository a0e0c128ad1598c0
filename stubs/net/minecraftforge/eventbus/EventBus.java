// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class EventBus<E> {

    private final List<Map.Entry<Byte, Predicate<E>>> listeners = new ArrayList<>();

    public void addListener(byte priority, Predicate<E> listener) {
        this.listeners.add(Map.entry(priority, listener));
        this.listeners.sort(Map.Entry.comparingByKey(Comparator.reverseOrder()));
    }

    public void addListener(Consumer<E> listener) {
        this.addListener((byte) 0, event -> {
            listener.accept(event);
            return false;
        });
    }

    public boolean post(E event) {
        return this.listeners.stream().anyMatch(entry -> entry.getValue().test(event));
    }
}
