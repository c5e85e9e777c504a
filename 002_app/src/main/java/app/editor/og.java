package app.editor;

// A context's grouping.
interface og {
}
