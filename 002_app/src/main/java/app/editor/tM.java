package app.editor;

// A context's style.
interface tM {
}
