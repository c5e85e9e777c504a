package app.editor;

// Hosts a view manager and shows a document.
interface ViewHost {
    void attach(ViewManager manager);

    Document getDocument();
}
