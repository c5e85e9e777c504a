// Stand-in for the graph library: told when a player has shown a frame and when it is done.
package o.animation;

public interface AnimationListener {
    void frameShown(Animation animation, double time);

    void animationDone(Animation animation);
}
