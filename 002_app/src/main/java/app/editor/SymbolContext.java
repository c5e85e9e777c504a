package app.editor;

// Something that keeps the editor's views.
interface SymbolContext {
}
