package app.editor;

import java.util.ArrayList;
import java.util.List;

import app.geom.Point2;
import app.layout.EdgePoints;

// The path of an edge: its start, its bends and its end, with the port constraint and the arrow at each end.
class EdgePath {
    private Point2 start;
    private Point2 end;
    private final List<Point2> bends = new ArrayList<>();
    EdgePort sourcePort;
    EdgePort targetPort;
    byte sourceArrow;
    byte targetArrow;

    EdgePath(Point2 start, Point2 end) {
        this.start = start;
        this.end = end;
    }

    /** Removes the bends. */
    void clear() {
        bends.clear();
    }

    void addPoint(double x, double y) {
        bends.add(new Point2(x, y));
    }

    Point2 getStart() {
        return start;
    }

    Point2 getEnd() {
        return end;
    }

    void setStart(Point2 start) {
        this.start = start;
    }

    void setEnd(Point2 end) {
        this.end = end;
    }

    EdgePoints toPoints() {
        return new EdgePoints(start, bends, end);
    }
}
