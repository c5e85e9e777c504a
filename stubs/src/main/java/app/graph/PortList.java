// Stand-in for the graph library: a list of edges.
package app.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PortList {
    private final List<Port> ports = new ArrayList<>();

    public PortList() {
    }

    public PortList(Port port) {
        ports.add(port);
    }

    public PortList(Iterator<?> iterator) {
        while (iterator.hasNext()) ports.add((Port)iterator.next());
    }

    public PortList(PortIterator iterator) {
        for (; iterator.hasNext(); iterator.advance()) ports.add(iterator.next());
    }

    public void add(Port port) {
        ports.add(port);
    }

    public PortIterator iterator() {
        return new PortIterator(new ArrayList<>(ports));
    }
}
