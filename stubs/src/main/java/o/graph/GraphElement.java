// Stand-in for the graph library: a node or an edge.
package o.graph;

public interface GraphElement {
}
