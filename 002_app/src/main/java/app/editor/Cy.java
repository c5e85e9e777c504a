package app.editor;

// A context's grid.
interface Cy {
}
