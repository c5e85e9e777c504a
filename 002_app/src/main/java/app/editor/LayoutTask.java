package app.editor;

import java.util.Map;

import o.layout.LayoutJob;
import o.layout.Layouter;

// Runs a layouter on a graph shown in a view: onStart, onUpdate, then onDone with the result. A disabled task only
// ends.
abstract class LayoutTask implements Runnable {
    final Map providers;
    final GraphView view;
    final DisplayGraph graph;
    Object result;
    private final Layouter layouter;
    private final boolean enabled;

    LayoutTask(LayoutExecutor owner, GraphView view, DisplayGraph graph, Layouter layouter, boolean enabled) {
        this.providers = owner.getProviders();
        this.view = view;
        this.graph = graph;
        this.layouter = layouter;
        this.enabled = enabled;
    }

    public void run() {
        if (enabled) {
            LayoutJob job = new LayoutJob(layouter, graph);
            onStart(job);
            onUpdate(job);
            result = job.getResult();
        }
        onDone();
    }

    protected abstract void onStart(LayoutJob job);

    protected abstract void onUpdate(LayoutJob job);

    protected void onDone() {
    }

    /** Forgets the last result before the task runs again. */
    void onRestart() {
        result = null;
    }

    void schedule(Runnable action) {
        action.run();
    }
}
