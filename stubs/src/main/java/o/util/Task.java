// Stand-in for the graph library: a task that carries elements from one diagram into another.
package o.util;

import java.util.Set;

public class Task {
    public interface Body {
        void run(Object source, Set nodes, Set edges, Object target);
    }

    private final Body body;

    public Task(Body body) {
        this.body = body;
    }

    public void run(Object source, Set nodes, Set edges, Object target) {
        body.run(source, nodes, edges, target);
    }
}
