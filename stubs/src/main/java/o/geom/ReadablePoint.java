// Stand-in for the graph library: a point that can be read.
package o.geom;

public interface ReadablePoint {
    double getX();

    double getY();
}
