package app.editor;

// A context's marker.
interface _B {
}
