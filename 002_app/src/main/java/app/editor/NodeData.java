package app.editor;

import java.util.HashMap;
import java.util.Map;

// What a hierarchy manager keeps of a node: a snapshot of each of its edges.
final class NodeData {
    private final Map edgeMap = new HashMap();

    Map getEdgeMap() {
        return edgeMap;
    }

    static Map edgeMapOf(NodeData data) {
        return data.edgeMap;
    }
}
