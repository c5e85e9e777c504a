package app.editor;

// A context's constraint.
interface vX {
}
