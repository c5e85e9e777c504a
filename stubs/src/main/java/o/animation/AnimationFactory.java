// Stand-in for the graph library: wraps animations.
package o.animation;

public final class AnimationFactory {
    /** Slow at the start and the end: the time runs along 3t² - 2t³. */
    public static Animation createEased(Animation animation) {
        return time -> animation.show(time * time * (3 - 2 * time));
    }
}
