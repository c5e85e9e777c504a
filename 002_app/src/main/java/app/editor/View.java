package app.editor;

// A mode of the editor; it can be stacked over another one and is active on one editor at a time.
public class View {
    private boolean stacked;
    private Editor activeEditor;

    void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    void setActiveView(Editor editor) {
        this.activeEditor = editor;
    }
}
