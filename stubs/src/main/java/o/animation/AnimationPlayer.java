// Stand-in for the graph library: plays an animation in a fixed number of frames and tells its listeners.
package o.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationPlayer {
    private final int frames;
    private final List<AnimationListener> listeners = new ArrayList<>();
    private boolean blocking;

    public AnimationPlayer(int frames) {
        this.frames = frames;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void play(Animation animation) {
        Runnable frames = () -> {
            for (int i = 1; i <= this.frames; i++) {
                double time = (double)i / this.frames;
                animation.show(time);
                for (AnimationListener listener : List.copyOf(listeners)) listener.frameShown(animation, time);
            }
            for (AnimationListener listener : List.copyOf(listeners)) listener.animationDone(animation);
        };
        if (blocking) frames.run(); else new Thread(frames, "animation").start();
    }
}
