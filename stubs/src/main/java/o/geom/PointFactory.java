// Stand-in for the graph library: creates points.
package o.geom;

public final class PointFactory {
    public static MutablePoint create() {
        return new MutablePoint(0, 0);
    }

    public static MutablePoint create(double x, double y) {
        return new MutablePoint(x, y);
    }
}
