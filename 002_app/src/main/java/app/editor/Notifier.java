/*
 * Keeps one static list of selection listeners and calls each, in the order added, with the same
 * node set and edge collection whenever fire runs.
 */
package app.editor;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

// Tells the selection listeners which nodes and edges a selection tool selected.
final class Notifier {
    /**
     * Copy-on-write, so a listener added or removed while fire is looping does not disturb that
     * loop, which goes on over the list as it was.
     */
    private static final List<BiConsumer<Set, Collection>> listeners = new CopyOnWriteArrayList<>();

    static void addListener(BiConsumer<Set, Collection> listener) {
        listeners.add(listener);
    }

    static void removeListener(BiConsumer<Set, Collection> listener) {
        listeners.remove(listener);
    }

    static void fire(Set nodes, Collection edges) {
        for (BiConsumer<Set, Collection> listener : listeners) listener.accept(nodes, edges);
    }
}
