// Stand-in for the graph library: a copy of an edge's path points that is kept apart from the edge.
package app.layout;

public class EdgeLabel extends EdgePoints {
    public EdgeLabel(EdgePoints points) {
        super(points.getStart(), copyBends(points), points.getEnd());
    }

    private static java.util.List<app.geom.Point2> copyBends(EdgePoints points) {
        java.util.List<app.geom.Point2> bends = new java.util.ArrayList<>();
        for (int i = 0; i < points.size(); i++) bends.add(points.getPoint(i));
        return bends;
    }
}
