package app.editor;

import java.util.Set;

import app.graph.Node;
import app.graph.PortIterator;
import o.util.Task;

// Carries a linked selection into the tool's target diagram and finds routes between nodes.
final class RouteFinder implements Task.Body {
    private final LinkedSelectionTool tool;

    RouteFinder(LinkedSelectionTool tool) {
        this.tool = tool;
    }

    /** The collected nodes and the selected edges become the selection of the tool's target diagram. */
    public void run(Object source, Set nodes, Set edges, Object target) {
        if (target == tool.getTargetDiagram()) Notifier.fire(nodes, edges);
    }

    /** A route exists when an edge joins the two nodes; there is none otherwise. */
    static DebugFlags findRoute(Node node, Node node1) {
        for (PortIterator ports = node.portIterator(); ports.hasNext(); ports.advance()) {
            if (ports.next().getOpposite(node) == node1) return new DebugFlags();
        }
        return null;
    }
}
