package app.editor;

// A context's settings.
interface SS {
}
