/*
 * Runs as an application and picks one demo job by the argument at index 1, defaulting to select.
 * It reports the job's result string as an event, passed through the handler to a listener that
 * prints it. Each job builds a small diagram and exercises one editor area: selection tools, group
 * edge data, view and registry setup, painting, or an animated layout. Runtime and linkage
 * failures are wrapped so that main can report them under "job failed".
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.intellij.core.listeners.Listener;
import com.intellij.core.model.Event;
import com.intellij.events.EventHandler;
import com.intellij.events.SharedMessageException;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ApplicationStarter;

import app.editor.hierarchy.NodeIndex;
import app.geom.Point2;
import app.graph.Node;
import app.graph.Port;
import o.geom.MutablePoint;

// The graph editor's start: builds a small graph and drives one part of the editor on it, named by the first
// argument (select, hierarchy, views, paint, layout or strings). Each result is told to a listener as an event.
public class GraphEditorExample implements ApplicationStarter {
    private final EventHandler handler = (listener, event) -> listener.onEvent(event);
    private final Listener listener = event -> System.out.println(event);

    public void main(List<String> args) {
        // Index 1 is read, so a list of size one or less falls back to select.
        String job = args.size() > 1 ? args.get(1) : "select";
        try {
            handler.handle(listener, new Event(job, run(job)));
        } catch (SharedMessageException e) {
            // The failure event carries the wrapped cause, not the wrapper.
            handler.handle(listener, new Event(job + " failed", e.getCause()));
        }
    }

    String run(String job) throws SharedMessageException {
        try {
            switch (job) {
                case "select": return select();
                case "hierarchy": return hierarchy();
                case "views": return views();
                case "paint": return paint();
                case "layout": return layout();
                case "strings": return com.intellij.core.strings.NodeStack.lookup(0L, 0);
                // An unknown name throws here, and the catch below turns it into the reported
                // failure.
                default: throw new IllegalArgumentException("unknown job " + job);
            }
        } catch (RuntimeException | LinkageError e) {
            throw new SharedMessageException(e);
        }
    }

    /** Nodes a, b and c, with c in the group g; edges a-b and b-c, and g-a, which really joins c and a. */
    private String select() {
        Diagram diagram = new Diagram();
        Node a = diagram.createNode(), b = diagram.createNode(), c = diagram.createNode(), g = diagram.createNode();
        diagram.createEdge(a, b);
        Port bc = diagram.createEdge(b, c);
        Port ga = diagram.createEdge(g, a);
        NodeIndex index = new NodeIndex(diagram);
        index.setParent(c, g);
        index.link(ga, c, a);
        List<String> results = new ArrayList<>();
        java.util.function.BiConsumer<Set, java.util.Collection> selection = (nodes, edges) -> results.add(nodes + " " + edges);
        // Collects one entry per selection notification; it is removed in finally so a failing
        // tool does not leave it registered.
        Notifier.addListener(selection);
        try {
            new ConnectedSelectionTool(diagram).select(List.of(b, c));
            LinkedSelectionTool linked = new LinkedSelectionTool(diagram);
            linked.setSelectionEnabled(true);
            linked.select(List.of(ga, bc));
        } finally {
            Notifier.removeListener(selection);
        }
        // Needs at least two notifications; with fewer, get(1) throws IndexOutOfBoundsException,
        // which run reports as a failure.
        return "connected " + results.get(0) + ", linked " + results.get(1);
    }

    /** The group g holds c; g's edge to a starts on g's right border, and still does after g has moved. */
    private String hierarchy() {
        Diagram diagram = new Diagram();
        Node g = diagram.createNode(), c = diagram.createNode(), a = diagram.createNode();
        // g spans 0 to 40 by 0 to 20, so the source point (40, 10) sits mid-height on its right
        // border.
        diagram.setNodeBounds(g, 0, 0, 40, 20);
        diagram.setNodeBounds(c, 5, 5, 10, 10);
        diagram.setNodeBounds(a, 100, 0, 20, 20);
        new NodeIndex(diagram).setParent(c, g);
        Port ga = diagram.createEdge(g, a);
        diagram.setSourcePoint(ga, new Point2(40, 10));
        HierarchyManager manager = new HierarchyEdgeDataManager();
        // Edge data is captured before g moves by (200, 100) and disposed after the move; the
        // reported source point is what remains on the edge after that.
        manager.initNodeData(g);
        diagram.setNodeBounds(g, 200, 100, 40, 20);
        manager.disposeNodeData(g);
        return "edge g-a starts at " + diagram.getSourcePoint(ga);
    }

    private String views() {
        List<Object> modes = new ArrayList<>();
        PropertyChangeListenerList changeListeners = new PropertyChangeListenerList();
        // Each property change records its new value, so modes.size() counts the view changes.
        changeListeners.add((PropertyChangeListener)evt -> modes.add(evt.getNewValue()));
        Editor editor = new Editor();
        ViewManager manager = new ViewManager(new ViewHost() {
            public void attach(ViewManager viewManager) {
            }

            public Document getDocument() {
                return editor;
            }
        });
        manager.addChangeListener(changeListeners);
        View first = new View(), second = new View();
        // After a reset to first, a push of second and a pop, the result reports whether first is
        // current again.
        manager.resetView(first);
        manager.pushView(second);
        manager.popView();

        ContextRegistry contexts = ApplicationManager.getApplication().getService(ContextRegistry.class);
        Map services = contexts.createServiceMap();
        contexts.register("editing", services);
        TypeCache state = new TypeCache();
        contexts.activate(state, "editing");

        RealizerConfigs configs = ApplicationManager.getApplication().getService(RealizerConfigs.class);
        List<String> initialized = new ArrayList<>();
        Map handlers = configs.createMap();
        // A handler keyed by MZ.class records the config's name whenever it runs for a realizer.
        handlers.put(MZ.class, (MZ)realizer -> initialized.add(realizer.config.name));
        configs.defineConfig("box", handlers);
        configs.setConfig(new ConfigurableRealizer(null), "box");

        Map providers = new HashMap();
        providers.put(NodeProvider.class, new NodeProvider() {});
        // The node provider is in the mutable map and the view provider in the immutable one;
        // neither map holds an edge provider. The result prints which fields ended up non-null.
        ProviderRegistry registry = new ProviderRegistry(providers, Map.of(ViewProvider.class, new ViewProvider() {}), "example");

        return modes.size() + " mode changes, current is the first view: " + (manager.getCurrentView() == first)
            + "; context " + contexts.getNames() + " active after " + state.getResets() + " reset, path calculator "
            + contexts.lookup("editing", an.class).getClass().getSimpleName() + "; configs " + configs.getConfigNames()
            + " initialized " + initialized + "; providers: view " + (registry.viewProvider != null) + ", node "
            + (registry.nodeProvider != null) + ", edge " + (registry.edgeProvider != null);
    }

    private String paint() {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        new ZoomIcon(null, true).paintIcon(null, g, 0, 0);
        // Checks whether one pixel of the ARGB image is opaque black after the icon is painted at
        // the origin.
        boolean plus = image.getRGB(8, 4) == 0xFF000000;

        Paintable box = new Paintable() {
            public void paint(Graphics2D graphics) {
                graphics.fill(getBounds());
            }

            public Rectangle getBounds() {
                return new Rectangle(100, 100, 10, 4);
            }
        };
        RotatedWrapper rotated = new RotatedWrapper(box, false);
        ((MutablePoint)rotated.getRotation()).setLocation(0, 1);
        Rectangle turned = new Rectangle(rotated.getBounds());

        Diagram diagram = new Diagram();
        // A single 20 by 20 node centered at (100, 100), which is the magnifier's center.
        diagram.setNodeBounds(diagram.createNode(), 90, 90, 20, 20);
        GraphEditor editor = new GraphEditor(diagram);
        MagnifierOverlay magnifier = GraphEditor.getMagnifier(editor);
        magnifier.setCenter(new Point2(100, 100));
        magnifier.setRadius(50);
        editor.canvas.addPaintable(rotated);
        editor.canvas.addPaintable(magnifier);
        // Painted twice on the same graphics; the result then reads the pixel at the magnifier's
        // center.
        magnifier.paint(g);
        magnifier.paint(g);
        g.dispose();
        return "zoom-in icon shows a plus: " + plus + "; rotated 10x4 box covers " + turned.width + "x" + turned.height
            + "; magnifier frame " + magnifier.getBounds() + ", its middle painted: " + Integer.toHexString(image.getRGB(100, 100));
    }

    private String layout() {
        DisplayGraph graph = new DisplayGraph();
        Node a = graph.createNode(), b = graph.createNode();
        graph.setNodeBounds(a, 0, 0, 10, 10);
        graph.setNodeBounds(b, 0, 0, 10, 10);
        // The layouter ignores its input and returns fixed points: a at (0, 0) and b at (50, 0).
        o.layout.Layouter row = g -> Map.of(a, new Point2(0, 0), b, new Point2(50, 0));
        GraphEditor editor = new GraphEditor(graph);
        LayoutExecutor executor = new LayoutExecutor(new IdentityTransformer(editor.canvas), 4);
        executor.getOptions().eased = true;
        GraphView view = new GraphView(editor.canvas);
        List<Object> results = new ArrayList<>();
        // run() is called on this thread; each reported result and the final "done" go into
        // results, whose size the return reports.
        new ListeningTask(executor, view, graph, row, true, results::add, () -> results.add("done")).run();
        return "frames " + view.getFramesShown() + ", b now at " + graph.getNodeCenter(b) + ", told " + results.size() + " times";
    }
}
