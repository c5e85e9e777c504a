package app.editor;

// A context's metrics.
interface o_ {
}
