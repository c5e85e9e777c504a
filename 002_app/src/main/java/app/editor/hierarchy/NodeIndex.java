package app.editor.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.editor.Diagram;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.Port;
import app.graph.PropertyMap;

// The hierarchy of a diagram's nodes: which group each node lies in, which nodes are hidden, and for an edge
// drawn at a group the nodes inside it that the edge really joins.
public class NodeIndex {
    private static final Map<Graph, NodeIndex> byModel = new WeakHashMap<>();

    private final Diagram diagram;
    private final Map<Node, Node> parents = new HashMap<>();
    private final Map<Node, List<Node>> children = new LinkedHashMap<>();
    private final Set<Node> hidden = new HashSet<>();
    private final Map<Port, Node[]> interEdges = new HashMap<>();
    private final Map<Port, PropertyMap> portProperties = new HashMap<>();

    /** Becomes the diagram's hierarchy. */
    public NodeIndex(Diagram diagram) {
        this.diagram = diagram;
        byModel.put(diagram, this);
    }

    public static NodeIndex forModel(Graph model) {
        return byModel.get(model);
    }

    public Diagram getDiagram() {
        return diagram;
    }

    /** Puts child into the group node parent. */
    public void setParent(Node child, Node parent) {
        Node old = parents.put(child, parent);
        if (old != null) children.get(old).remove(child);
        children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
    }

    /** null for a node at the top. */
    public Node getParent(Node node) {
        return parents.get(node);
    }

    public boolean isGroupNode(Node node) {
        return children.containsKey(node);
    }

    public NodeCursor getChildren(Node node) {
        return new NodeCursor(new ArrayList<>(children.getOrDefault(node, List.of())));
    }

    public void setHidden(Node node, boolean isHidden) {
        if (isHidden) hidden.add(node); else hidden.remove(node);
    }

    public boolean isHidden(Node node) {
        return hidden.contains(node);
    }

    /** Records that edge, drawn between its own ends, really joins source and target. */
    public void link(Port edge, Node source, Node target) {
        interEdges.put(edge, new Node[] {source, target});
    }

    public boolean isPortInterior(Port edge) {
        return interEdges.containsKey(edge);
    }

    /** Whether an edge drawn at node really joins a node inside it. */
    public boolean hasInterEdges(Node node) {
        for (Port edge : interEdges.keySet()) {
            if (edge.getSourceNode() == node || edge.getTargetNode() == node) return true;
        }
        return false;
    }

    public Node getSourceNode(Port edge) {
        Node[] ends = interEdges.get(edge);
        return ends == null ? edge.getSourceNode() : ends[0];
    }

    public Node getTargetNode(Port edge) {
        Node[] ends = interEdges.get(edge);
        return ends == null ? edge.getTargetNode() : ends[1];
    }

    /** The node's depth: 0 at the top, one more for each group it lies in. */
    public int getIndex(Node node) {
        int depth = 0;
        for (Node parent = getParent(node); parent != null; parent = getParent(parent)) depth++;
        return depth;
    }

    /** The group that contains node at the given depth, or node itself when it lies no deeper. */
    public Node getSibling(Node node, int depth) {
        for (int d = getIndex(node); d > depth; d--) node = getParent(node);
        return node;
    }

    public PropertyMap getPortProperties(Port edge) {
        return portProperties.computeIfAbsent(edge, e -> new PropertyMap());
    }
}
