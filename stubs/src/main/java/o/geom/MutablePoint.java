// Stand-in for the graph library: a point that can be moved.
package o.geom;

public class MutablePoint implements ReadablePoint {
    private double x, y;

    MutablePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() { return x; }
    public double getY() { return y; }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
