// Stand-in for the graph library: a list of nodes.
package app.graph;

import java.util.ArrayList;
import java.util.List;

public class NodeList {
    private final List<Node> nodes = new ArrayList<>();

    public void add(Node node) {
        nodes.add(node);
    }

    public NodeCursor iterator() {
        return new NodeCursor(new ArrayList<>(nodes));
    }
}
