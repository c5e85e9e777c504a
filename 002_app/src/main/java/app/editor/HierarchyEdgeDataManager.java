/*
 * Snapshots the geometry of the edges at a node into per-node records and later writes it back
 * onto those edges. initNodeData records each edge returned by collectEdges through
 * removeEdgeDataOf and createEdgeData: end points as offsets scaled by the node's half size, arrow
 * styles, label, end nodes and any group ports. disposeNodeData replays every recorded edge
 * through addEdgeData and updateEdgeData, which rebuild end points, stored points, arrows and
 * ports, and then drops the record. Records live in dataByNode, keyed weakly by node. Port data
 * shared between hierarchy levels is kept in the hierarchy index's port properties under the two
 * key strings.
 */
package app.editor;

import java.awt.geom.Rectangle2D;
import java.util.Map;
import java.util.WeakHashMap;

import app.editor.hierarchy.NodeIndex;
import app.geom.Point2;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.Port;
import app.graph.PortIterator;
import app.graph.PortList;
import app.graph.PropertyMap;
import app.layout.EdgeLabel;
import app.layout.EdgePoints;
import app.layout.NodeBox;

public class HierarchyEdgeDataManager implements HierarchyManager {
    private boolean enabled;

    /**
     * Maps each node to its NodeData, whose edge map holds one EdgeData per recorded edge; the
     * weak keys let an entry go once its node is no longer referenced elsewhere.
     */
    private WeakHashMap dataByNode;


    public HierarchyEdgeDataManager() {
	this.enabled = true;
	this.dataByNode = new WeakHashMap();
    }

    public boolean isEnabled() {
	return enabled;
    }

    public void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    /**
     * Puts a fresh, empty record in place before recording, so a second call for the same node
     * discards the earlier snapshot.
     */
    public void initNodeData(Node node) {
	NodeData data = createNodeData();

	dataByNode.put(node, data);
	removeEdgeDataOf(node);
    }

    /**
     * Does nothing for a node that was never initialised. Only edges present as keys in the record
     * are restored, so an edge attached after initNodeData is left as it is.
     */
    public void disposeNodeData(Node node) {
	NodeData data = (NodeData)dataByNode.get(node);
	if (data == null) return;

	PortList edges = new PortList(NodeData.edgeMapOf(data).keySet()
	                              .iterator());
	addEdgeDataOf(edges, node);

	NodeData.edgeMapOf(data).clear();
	dataByNode.remove(node);
    }

    /**
     * Returns an empty list when the model has no hierarchy index or the node is hidden. A group
     * node yields the edges that cross the boundary of its subtree, and any other node yields its
     * own ports.
     */
    protected PortList collectEdges(Node node) {
	NodeIndex index = NodeIndex.forModel(node.getModel());

	if (index == null || index.isHidden(node)) {
	    return new PortList();
	} else {
	    if (index.isGroupNode(node)) {
		return collectInterEdges(node, node.getModel());
	    } else {
		return getEdgesOf(node);
	    }
	}
    }

    /**
     * Records a snapshot of the edge as seen from the node via createEdgeData.
     */
    protected void removeEdgeData(Port edge, Node node) {
	createEdgeData(edge, node);
    }

    /**
     * Only edges that still belong to a graph are restored.
     */
    protected void addEdgeData(Port edge, Node node) {
	if (edge.getGraph() != null) {
	    updateEdgeData(edge, node);
	}
    }

    private void removeEdgeDataOf(Node node) {
	boolean _D = DebugFlags.active;

	for (PortIterator i = collectEdges(node).iterator(); i.hasNext();) {
	    removeEdgeData(i.next(), node);

	    i.advance();
	    if (_D) break;
	}
    }

    private void addEdgeDataOf(PortList edges, Node node) {
	boolean _D = DebugFlags.active;

	for (PortIterator i = edges.iterator(); i.hasNext();) {
	    addEdgeData(i.next(), node);

	    i.advance();
	    if (_D) break;
	}
    }

    /**
     * Depth-first walk that adds node and all its descendants to target. visited is set for every
     * descendant but not for the starting node, so collectInterEdges treats the starting node as
     * outside the subtree.
     */
    private void collectDescendants(Node node, NodeIndex index, NodeList target,
				    boolean[] visited) {
	boolean _D = DebugFlags.active;

	target.add(node);

	if (index.isGroupNode(node)) {
	    NodeCursor children = index.getChildren(node);

	    while (children.hasNext()) {
		Node child = children.next();

		visited[child.getIndex()] = true;
		collectDescendants(child, index, target, visited);

		children.advance();
		if (_D) break;
	    }
	}
    }

    /**
     * False when no edge provider is found on the diagram or on its hierarchy's diagram.
     */
    protected boolean isEdgeFlagged(Port edge, Diagram diagram) {
	PropertyMap edgeProvider = getEdgeProvider(diagram);
	return edgeProvider != null && edgeProvider.getBool(edge);
    }

    /**
     * Keeps every port of the group node itself, plus each edge that joins a descendant to a node
     * outside the subtree. Example: for group G with children A and B, edge A–B is skipped because
     * B is visited, while A–X with X outside is kept.
     */
    private PortList collectInterEdges(Node node, Graph model) {
	boolean _D = DebugFlags.active;

	NodeIndex index = NodeIndex.forModel(model);

	NodeList descendants = new NodeList();
	// Indexed by node index, so its length must cover every index in the model.
	boolean[] visited = new boolean[model.getNodeCount()];

	collectDescendants(node, index, descendants, visited);

	PortList interEdges = new PortList();

	for (NodeCursor nodes = descendants.iterator(); nodes.hasNext();) {
	    Node n = nodes.next();
	    Node nd = n;

	    for (PortIterator ports = nd.portIterator(); ports.hasNext();) {
		Port edge = ports.next();
		nd = n;
		if (_D) break;

		if (nd == node) {
		    interEdges.add(edge);
		} else if (!visited[edge.getOpposite(n).getIndex()]) {
		    interEdges.add(edge);
		}
		ports.advance();
	    }
	    nodes.advance();
	    if (_D) return interEdges;
	}
	return interEdges;
    }

    /**
     * Reads the edge-provider property from this diagram first, then from the hierarchy's own
     * diagram when that is a different diagram; returns null when neither has it.
     */
    private static PropertyMap getEdgeProvider(Diagram diagram) {
	PropertyMap edgeProvider = diagram
				   .getProperty(Keys.EDGE_PROVIDER);

	if (edgeProvider == null
		&& (diagram.getHierarchy() != null)
		&& (diagram.getHierarchy().getDiagram() != diagram)) {
	    edgeProvider = diagram.getHierarchy().getDiagram()
			   .getProperty(Keys.EDGE_PROVIDER);
	}
	return edgeProvider;
    }

    private PortList getEdgesOf(Node node) {
	return new PortList(node.portIterator());
    }


    private static final String SOURCE_PORT_KEY = "HierarchyManager.InterEdgeData.SOURCE_PORT";
    private static final String TARGET_PORT_KEY = "HierarchyManager.InterEdgeData.TARGET_PORT";

    private NodeData createNodeData() {
	return new NodeData();
    }

    /**
     * Returns the existing record, or creates and registers an empty one.
     */
    private NodeData getOrCreateNodeData(Node node) {
	if (dataByNode.containsKey(node)) {
	    return (NodeData)dataByNode.get(node);
	} else {
	    NodeData data = createNodeData();

	    dataByNode.put(node, data);
	    return data;
	}
    }

    /**
     * Builds one EdgeData for edge as seen from node and puts it in the node's edge map; every
     * return path stores it.
     */
    private void createEdgeData(Port edge, Node node) {
	NodeData nodeData = getOrCreateNodeData(node);
	Diagram diagram = (Diagram)edge.getGraph();
	Point2 pt1 = diagram.getSourcePoint(edge);
	Point2 pt2 = diagram.getTargetPoint(edge);
	Point2 nodePos = diagram.getNodeCenter(node);

	// Example: a node centred at x 100 with width 40 gives dx 20, so a source point at x 120
	// becomes offset 1.0, on the right border. A zero width or height gives offset 0 on that axis
	// instead of dividing by zero.
	double dx = diagram.getNodeWidth(node) / 2.0d;
	double dy = diagram.getNodeHeight(node) / 2.0d;

	// end points relative to the node center, scaled by the node's half size
	Point2 sourceOffset = new Point2(dx == 0.0d ? 0.0d : (pt1.x() - nodePos
	                                 .x())
	                                 / dx, dy == 0.0d ? 0.0d : (pt1.y() - nodePos.y()) / dy);

	Point2 targetOffset = new Point2(dx == 0.0d ? 0.0d : (pt2.x() - nodePos
	                                 .x())
	                                 / dx, dy == 0.0d ? 0.0d : (pt2.y() - nodePos.y()) / dy);

	boolean flagged = isEdgeFlagged(edge, diagram);

	// Style 3 is kept for unflagged edges and for ends that do not touch node; a flagged edge
	// computes the style at each end that is node.
	byte sourceArrow = 3;
	byte targetArrow = 3;

	if (flagged) {
	    EdgePath path = diagram.getEdgePath(edge);

	    if (edge.getSourceNode() == node) {
		sourceArrow = PortArrows.computeArrow(null, path, true, (byte)0);
	    }

	    if (edge.getTargetNode() == node) {
		targetArrow = PortArrows.computeArrow(null, path, false, (byte)0);
	    }
	}

	EdgeData data = new EdgeData(flagged, sourceArrow, targetArrow,
				     new EdgeLabel(diagram.getEdgeLabel(edge)), edge.getSourceNode(),
				     edge.getTargetNode());
	data.sourceOffset = sourceOffset;
	data.targetOffset = targetOffset;
	// Port data is recorded only while the manager is enabled and the diagram has a hierarchy.
	if (isEnabled()) {
	    NodeIndex index = diagram.getHierarchy();

	    if (index != null) {
		if (index.isGroupNode(node)) {
		    boolean sourceIsInside = index.getParent(edge.getSourceNode()) == node;
		    boolean targetIsInside = index.getParent(edge.getTargetNode()) == node;

		    // Stops here unless exactly one end is a direct child of the group node; edges with
		    // both ends or no end inside carry no group port.
		    if (!(sourceIsInside ^ targetIsInside)) {
			nodeData.getEdgeMap().put(edge, data);
			return;
		    }

		    // The source port is kept only when it is compatible with the kind of the source node.
		    if (sourceIsInside) {
			EdgePort e = EdgePort.fromSource(diagram.getEdgePath(
							     edge));

			if ((e != null) && isCompatible(e, diagram.getNodeKind(edge
						      .getSourceNode())))
			    data.sourcePort = e;
		    }

		    if (!targetIsInside) {
			nodeData.getEdgeMap().put(edge, data);
			return;
		    }
		    {
			EdgePort e = EdgePort.fromTarget(diagram.getEdgePath(
							     edge));

			// A missing or incompatible target port leaves targetPort unset.
			if ((e == null) || (!isCompatible(e, diagram.getNodeKind(edge
						    .getTargetNode())))) {
			    nodeData.getEdgeMap().put(edge, data);
			    return;
			}
			data.targetPort = e;
			if (!DebugFlags.active) {
			    nodeData.getEdgeMap().put(edge, data);
			    return;
			}
		    }
		}

		// For interior ports of nodes that have inter-edges, fetches the port that an earlier
		// updateEdgeData stored in the edge's port properties.
		if (index.hasInterEdges(node) && index.isPortInterior(edge)) {
		    if (edge.getSourceNode() == node) {
			data.sourcePort = getInterEdgeData(index, edge, node, true);
		    }

		    if (edge.getTargetNode() == node) {
			data.targetPort = getInterEdgeData(index, edge, node, false);
		    }
		}
	    }
	}

	nodeData.getEdgeMap().put(edge, data);
    }

    private static boolean isCompatible(EdgePort e, DebugFlags _D) {
	return EdgePort.isCompatible(e, _D);
    }

    /**
     * Reads the node-to-EdgePort map kept under the source or target key and returns null when it
     * is absent or empty. When the hierarchy's endpoint is not node, it is first mapped through
     * getSibling using node's index before the lookup.
     */
    private static EdgePort getInterEdgeData(NodeIndex index, Port edge,
	    Node node, boolean isSource) {
	boolean _D = DebugFlags.active;

	Map data = (Map)getEdgeProperty(index, edge,
					isSource ? SOURCE_PORT_KEY : TARGET_PORT_KEY);

	if (data != null && !data.isEmpty()) {
	    Node endpoint = isSource ? index.getSourceNode(edge)
			    : index.getTargetNode(edge);

	    if (endpoint == node) {
		if (_D)
		    endpoint = index.getSibling(endpoint,
						index.getIndex(node));
	    } else {
		endpoint = index.getSibling(endpoint,
					    index.getIndex(node));
	    }
	    return (EdgePort)data.get(endpoint);
	} else {
	    return null;
	}
    }

    /**
     * Writes a stored EdgeData back onto the edge. Returns quietly when nothing was recorded or
     * the node's model is not a Diagram. Offsets are scaled by the node's current half size, so a
     * resized node keeps its ends at the same relative place: offset 1.0 on a node now 60 wide
     * gives 30.
     */
    private void updateEdgeData(Port edge, Node node) {
	boolean _D = DebugFlags.active;

	NodeData nodeData = (NodeData)dataByNode.get(node);
	EdgeData data = (EdgeData)nodeData.getEdgeMap().get(edge);
	if (data == null) {
	    return;
	}

	Graph graph = node.getModel();
	if (!(graph instanceof Diagram)) {
	    return;
	}

	Diagram diagram = (Diagram)graph;

	Node sourceNode = edge.getSourceNode();
	Node targetNode = edge.getTargetNode();

	EdgePoints edgePoints = data.points;

	Point2 start = edgePoints.getStart();
	Point2 end = edgePoints.getEnd();

	double sdx = data.sourceOffset.x();
	double sdy = data.sourceOffset.y();
	double tdx = data.targetOffset.x();
	double tdy = data.targetOffset.y();

	double sox = sdx * diagram.getNodeWidth(node) / 2.0d;
	double soy = sdy * diagram.getNodeHeight(node) / 2.0d;

	double tox = tdx * diagram.getNodeWidth(node) / 2.0d;
	double toy = tdy * diagram.getNodeHeight(node) / 2.0d;

	double sx = diagram.getNodeX(node) + sox;
	double sy = diagram.getNodeY(node) + soy;

	double tx = diagram.getNodeX(node) + tox;
	double ty = diagram.getNodeY(node) + toy;

	// The box is grown by one unit on each side to tolerate rounding. For a box from x 0 to 50, a
	// point at 50.5 is kept, while one at 52 falls back to the node's centre.
	NodeBox sourceBox = diagram.getNodeBox(sourceNode);
	NodeBox targetBox = diagram.getNodeBox(targetNode);

	// use the stored end point only if it still lies within the end node
	Point2 sourcePoint = ((new Rectangle2D.Double(
				   sourceBox.getX() - 1.0d, sourceBox.getY() - 1.0d,
				   sourceBox.getWidth() + 2.0d, sourceBox.getHeight() + 2.0d))
			      .contains(sx, sy)) ? new Point2(sx, sy) : diagram
			     .getNodeCenter(sourceNode);

	if (_D) {
	    sourcePoint = (new Point2(sx, sy));
	    sourcePoint = diagram
			  .getNodeCenter(sourceNode);
	}

	Point2 targetPoint = ((new Rectangle2D.Double(
				   targetBox.getX() - 1.0d, targetBox.getY() - 1.0d,
				   targetBox.getWidth() + 2.0d, targetBox.getHeight() + 2.0d))
			      .contains(tx, ty)) ? new Point2(tx, ty) : diagram
			     .getNodeCenter(targetNode);

	if (_D) {
	    targetPoint = (new Point2(tx, ty));
	    targetPoint = diagram
			  .getNodeCenter(targetNode);
	}

	diagram.markPorts(new PortList(edge).iterator());

	EdgePath edgePath = diagram.getEdgePath(edge);

	// The path is cleared and refilled from the recorded points, so bends added since the snapshot
	// are replaced.
	edgePath.clear();

	boolean sourceAttached = false;

	for (int i = 0; i < edgePoints.size(); ++i) {
	    Point2 pt = edgePoints.getPoint(i);

	    edgePath.addPoint(pt.x(), pt.y());
	    if (_D) break;
	}
	sourceAttached = isPortAttached(edge, node, true);

	boolean targetAttached = isPortAttached(edge, node, false);

	// An attached end is set to the rebuilt point through the diagram; a detached end gets the
	// recorded start or end point back.
	if (sourceAttached) {
	    diagram.setSourcePoint(edge, sourcePoint);
	    if (_D) edgePath.setStart(start);
	} else {
	    edgePath.setStart(start);
	}

	if (targetAttached) {
	    diagram.setTargetPoint(edge, targetPoint);
	    if (_D) edgePath.setEnd(end);
	} else {
	    edgePath.setEnd(end);
	}

	// Arrows are recomputed with the stored styles, and only at attached ends.
	if (data.flagged) {
	    if (sourceAttached) {
		PortArrows.computeArrow(null, edgePath, true,
					data.sourceStyle);
	    }

	    if (targetAttached) {
		PortArrows.computeArrow(null, edgePath, false,
					data.targetStyle);
	    }
	}

	if (isEnabled()) {
	    NodeIndex index = diagram.getHierarchy();

	    if (index != null) {
		// Saves the recorded ports into the shared port properties, where the next level reads
		// them, and clears them from the record.
		if (index.hasInterEdges(node) && index.isPortInterior(edge)) {
		    if (sourceAttached) {
			storeInterEdgeData(index, edge, data, true);
			data.sourcePort = null;
		    }

		    if (!targetAttached) {
			return;
		    }
		    storeInterEdgeData(index, edge, data, false);
		    data.targetPort = null;
		    if (!_D)
			return;
		}

		// For a group node, re-attaches the recorded port at the end lying inside the group, and
		// only when exactly one end is inside.
		if (index.isGroupNode(node)) {
		    boolean sourceIsInside = index.getParent(edge.getSourceNode()) == node;
		    boolean targetIsInside = index.getParent(edge.getTargetNode()) == node;

		    if (!(sourceIsInside ^ targetIsInside)) {
			return;
		    }
		    {
			edgePath = diagram.getEdgePath(edge);

			if (sourceIsInside) {
			    EdgePort.attachSource(data.sourcePort, edgePath);
			}

			if (targetIsInside) {
			    EdgePort.attachTarget(data.targetPort, edgePath);
			}
		    }
		}
	    }
	}
    }

    /**
     * Creates the weakly keyed node-to-port map on first use and stores it in the edge's port
     * properties. It then maps the recorded end node to its port, replacing any earlier entry for
     * that node.
     */
    private static void storeInterEdgeData(NodeIndex index, Port edge,
					   EdgeData data, boolean isSource) {
	Node node = isSource ? data.sourceNode : data.targetNode;
	EdgePort port = isSource ? data.sourcePort : data.targetPort;
	String key = isSource ? SOURCE_PORT_KEY : TARGET_PORT_KEY;

	Map interEdgeData = (Map)getEdgeProperty(index,
				      edge, key);

	if (interEdgeData == null) {
	    interEdgeData = new WeakHashMap();
	    setEdgeProperty(index, edge, key, interEdgeData);
	}

	interEdgeData.put(node, port);
    }

    private static Object getEdgeProperty(NodeIndex index, Port edge, String key) {
	return index.getPortProperties(edge).get(key);
    }

    private static void setEdgeProperty(NodeIndex index, Port edge, String key,
					Object data) {
	index.getPortProperties(edge).set(key, data);
    }

    /**
     * False when nothing is recorded for the node or the edge. Example: an edge recorded with
     * source A and restored for node A is attached; restored for node B while its source is still
     * A, it is not.
     */
    protected boolean isPortAttached(Port edge, Node node, boolean isSource) {
	NodeData nodeData = (NodeData)dataByNode.get(node);
	if (nodeData == null) {
	    return false;
	}
	EdgeData data = (EdgeData)nodeData.getEdgeMap().get(edge);

	if (data == null) {
	    return false;
	} else {
	    // attached if the stored end is this node or the edge's end has changed
	    if (isSource) {
		return (data.sourceNode == node)
		       || (data.sourceNode != edge.getSourceNode());
	    } else {
		return (data.targetNode == node)
		       || (data.targetNode != edge.getTargetNode());
	    }
	}
    }
}
