// Stand-in for the graph library: an immutable point.
package app.geom;

public final class Point2 {
    public static final Point2 ORIGIN = new Point2(0, 0);

    public final double x;
    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
