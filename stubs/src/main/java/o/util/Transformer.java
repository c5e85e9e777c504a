// Stand-in for the graph library: maps one value to another.
package o.util;

public abstract class Transformer {
    public abstract Object get(Object obj);
}
