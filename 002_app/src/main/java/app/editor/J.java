package app.editor;

// A context's edge router.
interface J {
}
