package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.geom.Point2;
import app.graph.Node;
import o.animation.Animation;
import o.animation.AnimationPlayer;
import o.util.Transformer;

// Runs layout tasks for views: it animates a result (a map from node to center) or applies it, each center passed
// through the executor's transformer.
class LayoutExecutor {
    static Class classV;

    private final Map providers = new HashMap();
    private final LayoutOptions options = new LayoutOptions();
    private final Transformer transformer;
    private final int frames;

    LayoutExecutor(Transformer transformer, int frames) {
        this.transformer = transformer;
        this.frames = frames;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    Map getProviders() {
        return providers;
    }

    LayoutOptions getOptions() {
        return options;
    }

    AnimationPlayer createPlayer() {
        return new AnimationPlayer(frames);
    }

    /** Moves each node from where it is to its new center; null when there are no frames to show. */
    Animation createAnimation(GraphView view, DisplayGraph graph, Object result) {
        if (frames == 0) return null;
        Map<Node, Point2> from = new HashMap<>();
        for (Object node : ((Map)result).keySet()) from.put((Node)node, graph.getNodeCenter((Node)node));
        return time -> {
            for (Map.Entry<Node, Point2> start : from.entrySet()) {
                Point2 to = (Point2)transformer.get(((Map)result).get(start.getKey()));
                Point2 a = start.getValue();
                graph.setNodeCenter(start.getKey(), new Point2(a.x + (to.x - a.x) * time, a.y + (to.y - a.y) * time));
            }
        };
    }

    void applyResult(DisplayGraph graph, Object result) {
        for (Object entry : ((Map)result).entrySet()) {
            Map.Entry e = (Map.Entry)entry;
            graph.setNodeCenter((Node)e.getKey(), (Point2)transformer.get(e.getValue()));
        }
    }
}
