package app.editor;

// A context's layout.
interface mL {
}
