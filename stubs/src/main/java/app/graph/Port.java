// Stand-in for the graph library: an edge between two nodes of a graph.
package app.graph;

import o.graph.GraphElement;

public class Port implements GraphElement {
    private final Graph graph;
    private final Node source;
    private final Node target;

    Port(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Graph getGraph() {
        return graph;
    }

    public Node getSourceNode() {
        return source;
    }

    public Node getTargetNode() {
        return target;
    }

    public Node getOpposite(Node node) {
        return node == source ? target : source;
    }

    public String toString() {
        return source + "-" + target;
    }
}
