// Stand-in for the graph library: a graph as a selection tool sees it, with the diagram it is shown in.
package o.util;

public interface Graph {
    Object getDiagram();
}
