package app.editor;

// Runs a layout task again.
final class RestartAction implements Runnable {
    private final ListeningTask task;

    RestartAction(ListeningTask task) {
        this.task = task;
    }

    public void run() {
        task.run();
    }
}
