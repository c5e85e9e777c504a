package app.editor;

// A handler of a realizer configuration.
interface vQ {
}
