// Stand-in for the graph library: an animation shown at a point of its time, from 0 to 1.
package o.animation;

public interface Animation {
    void show(double time);
}
