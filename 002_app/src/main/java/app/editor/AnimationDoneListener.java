package app.editor;

import o.animation.Animation;
import o.animation.AnimationListener;

// Lets a layout task drop its player once the player has shown the whole animation.
final class AnimationDoneListener implements AnimationListener {
    private final ListeningTask task;

    AnimationDoneListener(ListeningTask task) {
        this.task = task;
    }

    public void frameShown(Animation animation, double time) {
    }

    public void animationDone(Animation animation) {
        ListeningTask.setLayer(task, null);
    }
}
