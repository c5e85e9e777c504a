// Stand-in for the graph library: a graph that owns its nodes and edges.
package app.graph;

import java.util.ArrayList;
import java.util.List;

public class Graph {
    private final List<Node> nodes = new ArrayList<>();

    public Node createNode() {
        Node node = new Node(this, nodes.size());
        nodes.add(node);
        return node;
    }

    public Port createEdge(Node source, Node target) {
        Port edge = new Port(this, source, target);
        source.ports.add(edge);
        if (target != source) target.ports.add(edge);
        return edge;
    }

    public int getNodeCount() {
        return nodes.size();
    }
}
