package app.editor;

import o.graph.GraphElement;

// Handles the elements it accepts and yields the handler for the next step.
interface Mapper {
    boolean accepts(GraphElement element);

    void apply(GraphElement element);

    /**
     * The returned handler takes over the next step for this element.
     */
    Mapper next(GraphElement element);
}
