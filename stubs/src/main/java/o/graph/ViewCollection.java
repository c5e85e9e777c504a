// Stand-in for the graph library: a read-only collection of views.
package o.graph;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class ViewCollection extends AbstractCollection<Object> {
    private final Collection<?> items;

    public ViewCollection(Collection<?> items) {
        this.items = items;
    }

    public Iterator<Object> iterator() {
        return java.util.Collections.unmodifiableCollection((Collection<Object>)items).iterator();
    }

    public int size() {
        return items.size();
    }
}
