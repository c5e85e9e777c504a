package app.editor;

// Keeps what a hierarchy needs of a node while the node is a closed group.
interface HierarchyManager {
    void initNodeData(app.graph.Node node);

    void disposeNodeData(app.graph.Node node);
}
