package app.editor;

// A context's bend handler.
interface mK {
}
