package app.editor;

// A node as a painter draws it.
class NodeElement {
}
