package app.editor;

// A context's path calculator.
interface an {
}
