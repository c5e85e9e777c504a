// Stand-in for the graph library: values kept under keys.
package app.graph;

import java.util.HashMap;
import java.util.Map;

public class PropertyMap {
    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public boolean getBool(Object key) {
        return Boolean.TRUE.equals(values.get(key));
    }
}
