package app.editor.t;

import app.editor.DisplayGraph;

// Prepares a graph before the result of a layout is animated on it.
public interface v {
    void prepare(DisplayGraph graph);
}
