package app.editor;

// A context's renderer.
interface on {
}
