/*
 * Keeps editor geometry beside the graph structure it extends: a box per node, a lazily built path
 * per edge, per-node kinds, keyed properties and a set of marked edges. The center, size and
 * endpoint accessors all read through the box and path maps. A node therefore needs bounds before
 * any of them is called, including getEdgePath for one of its edges.
 */
package app.editor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.editor.hierarchy.NodeIndex;
import app.geom.Point2;
import app.graph.Graph;
import app.graph.Node;
import app.graph.Port;
import app.graph.PortIterator;
import app.graph.PropertyMap;
import app.layout.EdgePoints;
import app.layout.NodeBox;

// A graph as the editor shows it: a box for each node, a path for each edge, and the properties set on it.
public class Diagram extends Graph implements o.util.Graph {
    /**
     * A linked map, so renderWith paints boxes in the order the nodes first got bounds; replacing
     * a node's box keeps its position.
     */
    private final Map<Node, NodeBox> boxes = new LinkedHashMap<>();
    private final Map<Port, EdgePath> paths = new HashMap<>();
    private final Map<Node, DebugFlags> kinds = new HashMap<>();
    private final Map<Object, PropertyMap> properties = new HashMap<>();
    private final Set<Port> markedPorts = new HashSet<>();

    public o.util.Graph getGraph() {
        return this;
    }

    public Object getDiagram() {
        return this;
    }

    public NodeIndex getHierarchy() {
        return NodeIndex.forModel(this);
    }

    public void setNodeBounds(Node node, double x, double y, double width, double height) {
        boxes.put(node, new NodeBox(x, y, width, height));
    }

    NodeBox getNodeBox(Node node) {
        return boxes.get(node);
    }

    /** The x of the node's center. */
    double getNodeX(Node node) {
        // Throws NullPointerException when the node has no box. For example, a box (90, 90, 20,
        // 20) gives an x of 100.
        NodeBox box = boxes.get(node);
        return box.getX() + box.getWidth() / 2;
    }

    /** The y of the node's center. */
    double getNodeY(Node node) {
        NodeBox box = boxes.get(node);
        return box.getY() + box.getHeight() / 2;
    }

    double getNodeWidth(Node node) {
        return boxes.get(node).getWidth();
    }

    double getNodeHeight(Node node) {
        return boxes.get(node).getHeight();
    }

    Point2 getNodeCenter(Node node) {
        return new Point2(getNodeX(node), getNodeY(node));
    }

    void setNodeCenter(Node node, Point2 center) {
        NodeBox box = boxes.get(node);
        // Keeps the size and moves the corner so the center lands on the point. For example, width
        // 20 and center x 50 give x 40.
        setNodeBounds(node, center.x - box.getWidth() / 2, center.y - box.getHeight() / 2, box.getWidth(), box.getHeight());
    }

    /** An edge's path runs from its source's center to its target's center until it is changed. */
    EdgePath getEdgePath(Port edge) {
        // Built once, from the node centers at first access; moving a node later does not move a
        // path that already exists.
        return paths.computeIfAbsent(edge, e -> new EdgePath(getNodeCenter(e.getSourceNode()), getNodeCenter(e.getTargetNode())));
    }

    Point2 getSourcePoint(Port edge) {
        return getEdgePath(edge).getStart();
    }

    Point2 getTargetPoint(Port edge) {
        return getEdgePath(edge).getEnd();
    }

    void setSourcePoint(Port edge, Point2 point) {
        getEdgePath(edge).setStart(point);
    }

    void setTargetPoint(Port edge, Point2 point) {
        getEdgePath(edge).setEnd(point);
    }

    EdgePoints getEdgeLabel(Port edge) {
        return getEdgePath(edge).toPoints();
    }

    DebugFlags getNodeKind(Node node) {
        return kinds.get(node);
    }

    void setNodeKind(Node node, DebugFlags kind) {
        kinds.put(node, kind);
    }

    PropertyMap getProperty(Object key) {
        return properties.get(key);
    }

    void setProperty(Object key, PropertyMap value) {
        properties.put(key, value);
    }

    /** Marks edges whose paths are being changed. */
    void markPorts(PortIterator ports) {
        // Each port is read before the iterator advances; a port marked twice is stored once.
        for (; ports.hasNext(); ports.advance()) markedPorts.add(ports.next());
    }

    void renderWith(Editor view) {
        // Nodes without bounds are not painted.
        for (NodeBox box : boxes.values()) view.fill(box);
    }
}
