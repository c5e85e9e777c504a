/*
 * Drives the graph editor's jobs one at a time and checks each result: selection through a tool, a
 * command-line starter's printed line, view switching, a rotated wrapper's bounds and an animated
 * layout task. The selection tests share selectWith, which the rules test also calls. Each test
 * builds its own diagram, view or graph. Global state is touched only briefly: the Notifier
 * listener and System.out are each restored in a finally block.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

import app.editor.hierarchy.NodeIndex;
import app.geom.Point2;
import app.graph.Node;
import app.graph.Port;
import com.intellij.idea.Main;
import o.geom.MutablePoint;

// One test per job of the graph editor.
class GraphEditorJobsTest {
    /**
     * Flattens every notification fired during tool.select into node set, then edge set. For
     * example, one notification with nodes a, b and edge ab gives [{a, b}, {ab}]. Both sets are
     * copied at once, so later changes to the notifier's collections cannot alter the result.
     */
    static List<Set> selectWith(SelectionTool tool, Collection items) {
        List<Set> fired = new ArrayList<>();
        BiConsumer<Set, Collection> listener = (nodes, edges) -> fired.addAll(List.of(Set.copyOf(nodes), Set.copyOf(edges)));
        Notifier.addListener(listener);
        try {
            tool.select(items);
        } finally {
            // Removed in finally so that a throwing select does not leave the listener hearing
            // later tests' selections.
            Notifier.removeListener(listener);
        }
        return fired;
    }

    @Test
    void connectedSelectionAddsTheGroupsAndTheEdgesBetweenSelectedNodes() {
        Diagram diagram = new Diagram();
        Node a = diagram.createNode(), b = diagram.createNode(), g = diagram.createNode();
        Port ab = diagram.createEdge(a, b);
        Port bg = diagram.createEdge(b, g);
        diagram.createEdge(g, diagram.createNode());
        // Makes g the parent of b, which is how g enters the selection though only a and b are
        // picked.
        new NodeIndex(diagram).setParent(b, g);
        // Exactly one notification is expected. The edge from g to the fourth node stays out of
        // the edge set.
        assertEquals(List.of(Set.of(a, b, g), Set.of(ab, bg)), selectWith(new ConnectedSelectionTool(diagram), List.of(a, b)));
    }

    @Test
    void hierarchyStarterKeepsAnEdgeEndOnItsGroupsBorder() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The buffer replaces System.out only around run, and the finally block restores it even
        // when run fails.
        System.setOut(new PrintStream(printed));
        try {
            assertEquals(0, Main.INSTANCE.run(List.of("graph-editor-example", "hierarchy")));
        } finally {
            System.setOut(out);
        }
        // The whole output must be this one line once trimmed, with the start point of edge g-a as
        // the example computes it.
        assertEquals("hierarchy: edge g-a starts at (240.0, 110.0)", printed.toString().trim());
    }

    @Test
    void viewManagerTellsEachSwitchAndPopsBackToTheEarlierView() {
        List<Object> switches = new ArrayList<>();
        ViewManager manager = new ViewManager();
        // The first switch has no old view, so its entry reads null>first.
        manager.addChangeListener(evt -> switches.add(evt.getOldValue() + ">" + evt.getNewValue()));
        View first = new View(), second = new View();
        manager.resetView(first);
        manager.pushView(second);
        manager.popView();
        assertSame(first, manager.getCurrentView());
        assertEquals(List.of("null>" + first, first + ">" + second, second + ">" + first), switches);
    }

    @Test
    void rotatedWrapperTurnsTheBoundsOfItsItem() {
        Paintable box = new Paintable() {
            public void paint(Graphics2D graphics) {
            }

            public Rectangle getBounds() {
                return new Rectangle(100, 100, 10, 4);
            }
        };
        RotatedWrapper rotated = new RotatedWrapper(box, false);
        ((MutablePoint)rotated.getRotation()).setLocation(0, 1);
        // The 10x4 box is centred at (105, 102). A quarter turn keeps that centre and swaps the
        // sides, so x = 105 - 2 = 103 and y = 102 - 5 = 97.
        assertEquals(new Rectangle(103, 97, 4, 10), rotated.getBounds());
    }

    @Test
    void listeningTaskAnimatesTheLayoutAndTellsItsListeners() {
        DisplayGraph graph = new DisplayGraph();
        Node a = graph.createNode();
        graph.setNodeBounds(a, 0, 0, 10, 10);
        LayoutExecutor executor = new LayoutExecutor(new IdentityTransformer(null), 3);
        GraphView view = new GraphView(new Canvas());
        List<Object> told = new ArrayList<>();
        new ListeningTask(executor, view, graph, g -> Map.of(a, new Point2(30, 40)), true, told::add, () -> told.add("done")).run();
        // Compared as strings, so the check does not rest on Point2's equals. The node is already
        // at its target when run returns.
        assertEquals(new Point2(30, 40).toString(), graph.getNodeCenter(a).toString());
        assertEquals(3, view.getFramesShown());
        // The result map reaches the listener before done is appended.
        assertEquals(List.of(Map.of(a, new Point2(30, 40)).keySet(), "done"), List.of(((Map)told.get(0)).keySet(), told.get(1)));
    }
}
