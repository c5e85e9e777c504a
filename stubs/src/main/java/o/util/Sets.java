// Stand-in for the graph library: read-only sets.
package o.util;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Sets {
    public static Set copyOf(Set set) {
        return Collections.unmodifiableSet(new LinkedHashSet(set));
    }

    public static Set view(Set set) {
        return Collections.unmodifiableSet(set);
    }
}
