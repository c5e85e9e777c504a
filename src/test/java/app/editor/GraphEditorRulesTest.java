/*
 * Checks the rules under the editor's jobs: the context registry's required entries and lookups,
 * realizer configs applied only on change, provider fallback, linked selection, group edge
 * collection, listeners added during dispatch and the magnifier's frame. ContextRegistry and
 * RealizerConfigs are obtained through PluginXml.create by class name and cast, not through a
 * constructor.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import app.editor.hierarchy.NodeIndex;
import app.geom.Point2;
import app.graph.Node;
import app.graph.Port;
import app.graph.PortIterator;
import com.intellij.idea.PluginXml;

// The rules the graph editor's jobs rest on.
class GraphEditorRulesTest {
    @Test
    void contextRegistryNeedsBothDefaultHandlersAndKnownNames() {
        ContextRegistry contexts = (ContextRegistry)PluginXml.INSTANCE.create("app.editor.ContextRegistry");
        Map services = contexts.createServiceMap();
        contexts.register("a", services);
        Map withoutBends = contexts.createServiceMap();
        withoutBends.remove(mK.class);
        // Without the mK entry, register rejects the map. The earlier registration under a stays
        // in place, as the next lookup shows.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> contexts.register("a", withoutBends));
        assertEquals("Need BendHandler instance!", e.getMessage());
        // The lookup returns the very instance from the first map. An unknown name gives null on
        // lookup but makes activate throw.
        assertSame(services.get(mK.class), contexts.lookup("a", mK.class));
        assertNull(contexts.lookup("b", mK.class));
        assertThrows(IllegalArgumentException.class, () -> contexts.activate(new TypeCache(), "b"));
    }

    @Test
    void realizerConfigIsAppliedOnlyWhenItChanges() {
        RealizerConfigs configs = (RealizerConfigs)PluginXml.INSTANCE.create("app.editor.RealizerConfigs");
        List<String> initialized = new ArrayList<>();
        Map handlers = configs.createMap();
        // The MZ handler records the name of each config it is applied with, so initialized counts
        // applications.
        handlers.put(MZ.class, (MZ)realizer -> initialized.add(realizer.config.name));
        configs.defineConfig("box", handlers);
        ConfigurableRealizer realizer = new ConfigurableRealizer(null);
        configs.setConfig(realizer, "box");
        configs.setConfig(realizer, "box");
        configs.defineConfig("box", handlers);
        configs.setConfig(realizer, "box");
        // The second setConfig with the same config does nothing. Redefining box counts as a
        // change, so the third call applies it again, giving two entries.
        assertEquals(List.of("box", "box"), initialized);
        assertNull(configs.getValue("round", MZ.class));
        // An undefined config has no value and cannot be set on a realizer.
        assertThrows(IllegalArgumentException.class, () -> configs.setConfig(realizer, "round"));
    }

    @Test
    void providerRegistryPrefersGivenProvidersAndTakesTheRestOnlyFromThem() {
        Map providers = new HashMap();
        providers.put(ViewProvider.class, null);
        ProviderRegistry registry = new ProviderRegistry(providers,
            Map.of(ViewProvider.class, new ViewProvider() {}, GraphProvider.class, new GraphProvider() {}, LayerProvider.class, new LayerProvider() {}), "r");
        // A key given with a null value wins over the default, so the view provider stays null
        // even though a default exists.
        assertNull(registry.viewProvider);
        assertNotNull(registry.graphProvider);
        // Neither key was given, yet only the graph provider comes from the defaults. The defaults
        // therefore do not fill every missing key.
        assertNull(registry.layerProvider);
    }

    @Test
    void linkedSelectionWithoutIndexPathFiresThePlainEnds() {
        Diagram diagram = new Diagram();
        Node a = diagram.createNode(), b = diagram.createNode(), c = diagram.createNode();
        Port ab = diagram.createEdge(a, b);
        NodeIndex index = new NodeIndex(diagram);
        index.link(ab, c, b);
        // Linking ab with c and b does not widen the notification: it holds only ab's own ends and
        // ab itself.
        assertEquals(List.of(Set.of(a, b), Set.of(ab)), GraphEditorJobsTest.selectWith(new LinkedSelectionTool(diagram), List.of(ab)));
    }

    @Test
    void groupEdgesLeaveOutTheEdgesInsideTheGroupAndHiddenNodesHaveNone() {
        Diagram diagram = new Diagram();
        Node g = diagram.createNode(), a = diagram.createNode(), b = diagram.createNode(), c = diagram.createNode();
        diagram.createEdge(a, b);
        Port ac = diagram.createEdge(a, c);
        NodeIndex index = new NodeIndex(diagram);
        index.setParent(a, g);
        index.setParent(b, g);
        HierarchyEdgeDataManager manager = new HierarchyEdgeDataManager();
        List<Port> edges = new ArrayList<>();
        for (PortIterator i = manager.collectEdges(g).iterator(); i.hasNext(); i.advance()) edges.add(i.next());
        // a and b are both in g, so edge ab lies inside the group. Only ac, which leaves it for c,
        // is collected.
        assertEquals(List.of(ac), edges);
        index.setHidden(c, true);
        // A hidden node yields no edges at all, even c, which still has ac.
        assertFalse(manager.collectEdges(c).iterator().hasNext());
    }

    @Test
    void listenerAddedDuringDispatchAlsoHearsTheEvent() {
        PropertyChangeListenerList list = new PropertyChangeListenerList();
        List<String> heard = new ArrayList<>();
        list.add((PropertyChangeListener)evt -> list.add((PropertyChangeListener)late -> heard.add("late")));
        list.propertyChange(new PropertyChangeEvent(this, "Mode", null, "x"));
        // The added listener hears the very event being dispatched. It appears once, so it runs
        // only once for that event.
        assertEquals(List.of("late"), heard);
    }

    @Test
    void magnifierFrameIsItsRadiusInCanvasUnits() {
        GraphEditor editor = new GraphEditor(new Diagram());
        editor.canvas.setZoom(2);
        MagnifierOverlay magnifier = GraphEditor.getMagnifier(editor);
        magnifier.setCenter(new Point2(10, 10));
        // The frame is centred on (10, 10), since -40 + 100 / 2 = 10. Its half-width, 50 canvas
        // units, is the radius at zoom 2.
        assertEquals(new Rectangle2D.Double(-40, -40, 100, 100), magnifier.getMagnifierFrame());
    }
}
