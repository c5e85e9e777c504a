package app.editor;

// The path calculator every context starts with.
class DefaultPathCalculator implements an {
}
