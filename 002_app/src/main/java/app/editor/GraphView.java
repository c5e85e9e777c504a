package app.editor;

import o.animation.Animation;
import o.animation.AnimationListener;

// Shows a graph on a canvas; it repaints the canvas for each frame of an animation.
class GraphView implements AnimationListener {
    private final Canvas canvas;
    private int framesShown;

    GraphView(Canvas canvas) {
        this.canvas = canvas;
    }

    public void frameShown(Animation animation, double time) {
        framesShown++;
        canvas.repaint();
    }

    public void animationDone(Animation animation) {
    }

    int getFramesShown() {
        return framesShown;
    }
}
