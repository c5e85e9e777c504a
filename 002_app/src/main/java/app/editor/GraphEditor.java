package app.editor;

// A diagram on a canvas, with a magnifier that can be laid over it.
class GraphEditor {
    final Canvas canvas = new Canvas();
    private final Diagram diagram;
    private final MagnifierOverlay magnifier;

    GraphEditor(Diagram diagram) {
        this.diagram = diagram;
        this.magnifier = new MagnifierOverlay(this, new Editor());
    }

    Diagram getDiagram() {
        return diagram;
    }

    static MagnifierOverlay getMagnifier(GraphEditor editor) {
        return editor.magnifier;
    }
}
