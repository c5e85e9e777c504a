package app.editor;

// What zoom icons belong to.
interface ZoomHost {
}
