// Stand-in for the graph library: one run of a layouter on a graph; the result is computed once.
package o.layout;

public class LayoutJob {
    private final Layouter layouter;
    private final Object graph;
    private Object result;

    public LayoutJob(Layouter layouter, Object graph) {
        this.layouter = layouter;
        this.graph = graph;
    }

    public Object getResult() {
        if (result == null) result = layouter.layout(graph);
        return result;
    }
}
