package app.editor;

// A context's board; it is attached to an editor state when its context becomes active.
interface SB {
    void attach(TypeCache typeCache);
}
