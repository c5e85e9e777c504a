// Stand-in for the graph library: a node, numbered in the order its graph created it.
package app.graph;

import java.util.ArrayList;
import java.util.List;

import o.graph.GraphElement;

public class Node implements GraphElement {
    private final Graph model;
    private final int index;
    final List<Port> ports = new ArrayList<>();

    Node(Graph model, int index) {
        this.model = model;
        this.index = index;
    }

    public Graph getModel() {
        return model;
    }

    public int getIndex() {
        return index;
    }

    public PortIterator portIterator() {
        return new PortIterator(new ArrayList<>(ports));
    }

    public String toString() {
        return "n" + index;
    }
}
