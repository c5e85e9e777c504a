package app.editor;

// What a view host shows.
interface Document {
}
