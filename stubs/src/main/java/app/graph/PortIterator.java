// Stand-in for the graph library: a cursor over edges; next() reads the current one, advance() moves on.
package app.graph;

import java.util.List;

public class PortIterator {
    private final List<Port> ports;
    private int position;

    PortIterator(List<Port> ports) {
        this.ports = ports;
    }

    public boolean hasNext() {
        return position < ports.size();
    }

    public Port next() {
        return ports.get(position);
    }

    public void advance() {
        position++;
    }
}
