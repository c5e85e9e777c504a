// Stand-in for the graph library: the points of an edge's path, from its start through its bends to its end.
package app.layout;

import java.util.ArrayList;
import java.util.List;

import app.geom.Point2;

public class EdgePoints {
    private final Point2 start;
    private final List<Point2> bends;
    private final Point2 end;

    public EdgePoints(Point2 start, List<Point2> bends, Point2 end) {
        this.start = start;
        this.bends = new ArrayList<>(bends);
        this.end = end;
    }

    public Point2 getStart() {
        return start;
    }

    public Point2 getEnd() {
        return end;
    }

    public int size() {
        return bends.size();
    }

    public Point2 getPoint(int i) {
        return bends.get(i);
    }
}
