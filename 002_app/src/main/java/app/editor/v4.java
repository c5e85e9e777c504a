package app.editor;

// A context's tool handler.
interface v4 {
}
