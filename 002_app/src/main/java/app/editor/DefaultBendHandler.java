package app.editor;

// The bend handler every context starts with.
class DefaultBendHandler implements mK {
}
