// Stand-in for the graph library: computes a layout for a graph.
package o.layout;

public interface Layouter {
    Object layout(Object graph);
}
