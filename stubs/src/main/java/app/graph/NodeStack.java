// Stand-in for the graph library: a stack of items that can also be read as a view collection.
package app.graph;

import java.util.Collections;
import java.util.Stack;

import o.graph.ViewCollection;

public class NodeStack extends Stack<Object> {
    public ViewCollection toViewCollection() {
        return new ViewCollection(Collections.unmodifiableList(this));
    }
}
