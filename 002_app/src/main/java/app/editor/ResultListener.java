package app.editor;

// Told the result of a layout.
interface ResultListener {
    void onResult(Object result);
}
