package app.editor;

import app.geom.Point2;
import app.graph.Node;
import app.layout.EdgePoints;

// A snapshot of an edge: its ends, its path, the offsets of its end points and the port constraints at its ends.
final class EdgeData {
    final boolean flagged;
    final byte sourceStyle;
    final byte targetStyle;
    final EdgePoints points;
    final Node sourceNode;
    final Node targetNode;
    Point2 sourceOffset;
    Point2 targetOffset;
    EdgePort sourcePort;
    EdgePort targetPort;

    EdgeData(boolean flagged, byte sourceStyle, byte targetStyle, EdgePoints points, Node sourceNode, Node targetNode) {
        this.flagged = flagged;
        this.sourceStyle = sourceStyle;
        this.targetStyle = targetStyle;
        this.points = points;
        this.sourceNode = sourceNode;
        this.targetNode = targetNode;
    }
}
