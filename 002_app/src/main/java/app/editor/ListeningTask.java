/*
 * Runs a layout task that animates its result in the view and then tells its callers. onStart
 * builds a blocking animation player and, when the executor yields an animation, an optionally
 * eased animation that onUpdate plays; with no animation the result is applied to the graph at
 * once. onDone hands the task's result to the result listener and then runs the done callback. The
 * player sits in a volatile field with static accessors, so other objects can read or replace it.
 */
package app.editor;

class ListeningTask extends LayoutTask {
    private final ResultListener listener;
    private final Runnable doneListener;
    /**
     * Created in onStart and made blocking there; volatile, so a write made through setLayer by
     * one thread is seen by others.
     */
    private volatile o.animation.AnimationPlayer layer;
    /**
     * Built in onStart and possibly wrapped for easing; stays null when the executor creates no
     * animation, which makes onUpdate do nothing.
     */
    private volatile o.animation.Animation pendingValue;
    private final LayoutExecutor owner;

    ListeningTask(final LayoutExecutor owner, final GraphView view, final DisplayGraph graph, final o.layout.Layouter layouter, final boolean enabled, final ResultListener listener, final Runnable doneListener) {
        super(owner, view, graph, layouter, enabled);
        this.owner = owner;
        this.listener = listener;
        this.doneListener = doneListener;
    }

    // Prepares an animation of the layout result, or applies the result directly when none is created.
    protected void onStart(final o.layout.LayoutJob job) {
        // Looks up an optional preparer among the providers by a class resolved from its name and
        // cached in LayoutExecutor.classV; when present it prepares the graph before any animation
        // is created.
        final app.editor.t.v preparer = (app.editor.t.v)this.providers.get((LayoutExecutor.classV == null) ? (LayoutExecutor.classV = LayoutExecutor.classForName("app.editor.t.v")) : LayoutExecutor.classV);
        if (preparer != null) {
            preparer.prepare(this.graph);
        }
        this.layer = this.owner.createPlayer();
        this.layer.setBlocking(true);
        this.pendingValue = this.owner.createAnimation(this.view, this.graph, job.getResult());
        if (this.pendingValue != null) {
            if (this.owner.getOptions().isEased()) {
                this.pendingValue = o.animation.AnimationFactory.createEased(this.pendingValue);
            }
            this.layer.addListener(this.view);
            this.layer.addListener(new AnimationDoneListener(this));
            // With an animation in place the method returns and leaves the result to it, except
            // when DebugFlags.enabled is set: then it falls through and also applies the result
            // directly.
            if (!DebugFlags.enabled) {
                return;
            }
        }
        this.owner.applyResult(this.graph, job.getResult());
    }

    void onRestart() {
        super.onRestart();
        // Base restart handling runs first, then a RestartAction for this task is queued.
        this.schedule(new RestartAction(this));
    }

    protected void onUpdate(final o.layout.LayoutJob job) {
        if (this.layer != null && this.pendingValue != null) {
            this.layer.play(this.pendingValue);
        }
    }

    protected void onDone() {
        super.onDone();
        // The result listener is told before the done callback runs, and only when a result
        // exists.
        if (this.result != null && this.listener != null) {
            this.listener.onResult(this.result);
        }
        if (this.doneListener != null) {
            this.doneListener.run();
        }
    }

    static o.animation.AnimationPlayer getLayer(final ListeningTask listeningTask) {
        return listeningTask.layer;
    }

    static o.animation.AnimationPlayer setLayer(final ListeningTask listeningTask, final o.animation.AnimationPlayer layer) {
        // Returns the value it has just stored.
        return listeningTask.layer = layer;
    }
}
