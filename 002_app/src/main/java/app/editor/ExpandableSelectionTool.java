package app.editor;

import o.util.Graph;

// A selection tool whose selection is carried into a target diagram.
public abstract class ExpandableSelectionTool extends SelectionTool {
    protected ExpandableSelectionTool(Diagram diagram, Graph graph, Diagram targetDiagram) {
        super(diagram, graph, targetDiagram);
    }
}
