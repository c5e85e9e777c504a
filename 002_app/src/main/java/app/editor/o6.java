package app.editor;

// A context's snapper.
interface o6 {
}
