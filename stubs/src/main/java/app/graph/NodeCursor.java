// Stand-in for the graph library: a cursor over nodes; next() reads the current one, advance() moves on.
package app.graph;

import java.util.List;

public class NodeCursor {
    private final List<Node> nodes;
    private int position;

    public NodeCursor(List<Node> nodes) {
        this.nodes = nodes;
    }

    public boolean hasNext() {
        return position < nodes.size();
    }

    public Node next() {
        return nodes.get(position);
    }

    public void advance() {
        position++;
    }
}
