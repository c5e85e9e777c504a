package app.editor;

// A context's rule.
interface vB {
}
