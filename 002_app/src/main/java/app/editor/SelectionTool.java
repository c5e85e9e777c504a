package app.editor;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import o.util.Graph;

// Selects items of a diagram's graph; a subclass widens the selection and tells the listeners.
public abstract class SelectionTool {
    private final Diagram diagram;
    private final Graph graph;
    private final Diagram targetDiagram;
    protected final Set selected = new LinkedHashSet();

    protected SelectionTool(Diagram diagram, Graph graph, Diagram targetDiagram) {
        this.diagram = diagram;
        this.graph = graph;
        this.targetDiagram = targetDiagram;
    }

    public Diagram getDiagram() {
        return diagram;
    }

    public Diagram getTargetDiagram() {
        return targetDiagram;
    }

    /** Replaces the selection with the given items and widens it. */
    public void select(Collection items) {
        selected.clear();
        selected.addAll(items);
        expandSelection();
    }

    protected abstract void expandSelection();
}
