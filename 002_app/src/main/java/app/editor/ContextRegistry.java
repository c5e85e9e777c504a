/*
 * Keeps named bundles of editor services. register reads each service from a map keyed by class
 * objects into a ServiceBundle and stores it under a name. lookup returns one service of a named
 * bundle by its class, and activate installs a named bundle on a TypeCache. createServiceMap gives
 * a starting map holding the two services register requires. Class keys are resolved on first use
 * through TypeCache.forName and cached in static TypeCache fields, then compared by identity.
 */
package app.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ContextRegistry {

    /**
     * Holds only a bend handler and a path calculator, set in the constructor; it is not put in
     * contexts, so lookup by "DEFAULT" finds nothing unless that name is registered.
     */
    private final ServiceBundle defaultEntry = new ServiceBundle("DEFAULT");
    /**
     * Maps a context name to its ServiceBundle; registering an existing name replaces its bundle.
     */
    Map contexts;
    Set names;

    private ContextRegistry()
    {
        defaultEntry.bendHandler = new DefaultBendHandler();
        defaultEntry.pathCalculator = new DefaultPathCalculator();
        contexts = new HashMap();
        // A read-only live view of the map's keys, so it follows later register and unregister
        // calls without being copied.
        names = Collections.unmodifiableSet(contexts.keySet());
    }

    public Map createServiceMap()
    {
        Map map = new HashMap();
        // Uses the same class keys that register reads, so this map passes register's two null
        // checks as it stands.
        map.put(( TypeCache.bendHandlerClass == null ? TypeCache.bendHandlerClass = TypeCache.forName("app.editor.mK") : TypeCache.bendHandlerClass), new DefaultBendHandler());
        map.put(( TypeCache.pathCalculatorClass == null ? TypeCache.pathCalculatorClass = TypeCache.forName("app.editor.an") : TypeCache.pathCalculatorClass), new DefaultPathCalculator());
        return map;
    }

    public void register(String s, Map map)
    {
        // Each slot takes the value stored under its class key; a missing key leaves the slot
        // null, other keys are ignored, and a value of the wrong type fails its cast.
        ServiceBundle serviceBundle = new ServiceBundle(s);
        serviceBundle.toolHandler = (v4)map.get(( TypeCache.toolHandlerClass == null ? TypeCache.toolHandlerClass = TypeCache.forName("app.editor.v4") : TypeCache.toolHandlerClass));
        serviceBundle.grid = (Cy)map.get(( TypeCache.gridClass == null ? TypeCache.gridClass = TypeCache.forName("app.editor.Cy") : TypeCache.gridClass));
        serviceBundle.snapper = (o6)map.get(( TypeCache.snapperClass == null ? TypeCache.snapperClass = TypeCache.forName("app.editor.o6") : TypeCache.snapperClass));
        serviceBundle.router = (J)map.get(( TypeCache.routerClass == null ? TypeCache.routerClass = TypeCache.forName("app.editor.J") : TypeCache.routerClass));
        serviceBundle.layout = (mL)map.get(( TypeCache.layoutClass == null ? TypeCache.layoutClass = TypeCache.forName("app.editor.mL") : TypeCache.layoutClass));
        serviceBundle.pathCalculator = (an)map.get(( TypeCache.pathCalculatorClass == null ? TypeCache.pathCalculatorClass = TypeCache.forName("app.editor.an") : TypeCache.pathCalculatorClass));
        serviceBundle.renderer = (on)map.get(( TypeCache.rendererClass == null ? TypeCache.rendererClass = TypeCache.forName("app.editor.on") : TypeCache.rendererClass));
        serviceBundle.style = (tM)map.get(( TypeCache.styleClass == null ? TypeCache.styleClass = TypeCache.forName("app.editor.tM") : TypeCache.styleClass));
        serviceBundle.marker = (_B)map.get(( TypeCache.markerClass == null ? TypeCache.markerClass = TypeCache.forName("app.editor._B") : TypeCache.markerClass));
        serviceBundle.rule = (vB)map.get(( TypeCache.ruleClass == null ? TypeCache.ruleClass = TypeCache.forName("app.editor.vB") : TypeCache.ruleClass));
        serviceBundle.bendHandler = (mK)map.get(( TypeCache.bendHandlerClass == null ? TypeCache.bendHandlerClass = TypeCache.forName("app.editor.mK") : TypeCache.bendHandlerClass));
        serviceBundle.constraint = (vX)map.get(( TypeCache.constraintClass == null ? TypeCache.constraintClass = TypeCache.forName("app.editor.vX") : TypeCache.constraintClass));
        serviceBundle.grouping = (og)map.get(( TypeCache.groupingClass == null ? TypeCache.groupingClass = TypeCache.forName("app.editor.og") : TypeCache.groupingClass));
        serviceBundle.board = (SB)map.get(( TypeCache.boardClass == null ? TypeCache.boardClass = TypeCache.forName("app.editor.SB") : TypeCache.boardClass));
        serviceBundle.settings = (SS)map.get(( TypeCache.settingsClass == null ? TypeCache.settingsClass = TypeCache.forName("app.editor.SS") : TypeCache.settingsClass));
        serviceBundle.metrics = (o_)map.get(( TypeCache.metricsClass == null ? TypeCache.metricsClass = TypeCache.forName("app.editor.o_") : TypeCache.metricsClass));
        // Checked after every slot is read but before the put, so a rejected map leaves any bundle
        // already under that name in place.
        if(serviceBundle.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if(serviceBundle.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        contexts.put(s, serviceBundle);
    }

    public Object lookup(String s, Class class1)
    {
        // An unknown name returns null before any class is compared.
        ServiceBundle serviceBundle = (ServiceBundle)contexts.get(s);
        if(serviceBundle == null)
            return null;
        // Classes are matched with ==, so only the exact cached class object selects a slot; a
        // subclass or any other class falls through to null.
        if(class1 == ( TypeCache.toolHandlerClass == null ? TypeCache.toolHandlerClass = TypeCache.forName("app.editor.v4") : TypeCache.toolHandlerClass))
            return serviceBundle.toolHandler;
        if(class1 == ( TypeCache.gridClass == null ? TypeCache.gridClass = TypeCache.forName("app.editor.Cy") : TypeCache.gridClass))
            return serviceBundle.grid;
        if(class1 == ( TypeCache.snapperClass == null ? TypeCache.snapperClass = TypeCache.forName("app.editor.o6") : TypeCache.snapperClass))
            return serviceBundle.snapper;
        if(class1 == ( TypeCache.routerClass == null ? TypeCache.routerClass = TypeCache.forName("app.editor.J") : TypeCache.routerClass))
            return serviceBundle.router;
        if(class1 == ( TypeCache.layoutClass == null ? TypeCache.layoutClass = TypeCache.forName("app.editor.mL") : TypeCache.layoutClass))
            return serviceBundle.layout;
        if(class1 == ( TypeCache.pathCalculatorClass == null ? TypeCache.pathCalculatorClass = TypeCache.forName("app.editor.an") : TypeCache.pathCalculatorClass))
            return serviceBundle.pathCalculator;
        if(class1 == ( TypeCache.rendererClass == null ? TypeCache.rendererClass = TypeCache.forName("app.editor.on") : TypeCache.rendererClass))
            return serviceBundle.renderer;
        if(class1 == ( TypeCache.styleClass == null ? TypeCache.styleClass = TypeCache.forName("app.editor.tM") : TypeCache.styleClass))
            return serviceBundle.style;
        if(class1 == ( TypeCache.markerClass == null ? TypeCache.markerClass = TypeCache.forName("app.editor._B") : TypeCache.markerClass))
            return serviceBundle.marker;
        if(class1 == ( TypeCache.ruleClass == null ? TypeCache.ruleClass = TypeCache.forName("app.editor.vB") : TypeCache.ruleClass))
            return serviceBundle.rule;
        if(class1 == ( TypeCache.bendHandlerClass == null ? TypeCache.bendHandlerClass = TypeCache.forName("app.editor.mK") : TypeCache.bendHandlerClass))
            return serviceBundle.bendHandler;
        if(class1 == ( TypeCache.constraintClass == null ? TypeCache.constraintClass = TypeCache.forName("app.editor.vX") : TypeCache.constraintClass))
            return serviceBundle.constraint;
        if(class1 == ( TypeCache.groupingClass == null ? TypeCache.groupingClass = TypeCache.forName("app.editor.og") : TypeCache.groupingClass))
            return serviceBundle.grouping;
        if(class1 == ( TypeCache.boardClass == null ? TypeCache.boardClass = TypeCache.forName("app.editor.SB") : TypeCache.boardClass))
            return serviceBundle.board;
        if(class1 == ( TypeCache.settingsClass == null ? TypeCache.settingsClass = TypeCache.forName("app.editor.SS") : TypeCache.settingsClass))
            return serviceBundle.settings;
        if(class1 == ( TypeCache.metricsClass == null ? TypeCache.metricsClass = TypeCache.forName("app.editor.o_") : TypeCache.metricsClass))
            return serviceBundle.metrics;
        else
            return null;
    }

    ServiceBundle getDefaultEntry()
    {
        return defaultEntry;
    }

    public void activate(TypeCache typeCache, String s)
    {
        // Unlike lookup, an unknown name here throws IllegalArgumentException.
        ServiceBundle serviceBundle = (ServiceBundle)contexts.get(s);
        if(serviceBundle == null)
            throw new IllegalArgumentException();
        // Activating the bundle that is already set returns early, with no attach and no reset.
        if(TypeCache.getBundle(typeCache) == serviceBundle)
            return;
        TypeCache.setBundle(typeCache, serviceBundle);
        // The new bundle is set before its board is attached, and reset runs after both.
        if(TypeCache.getBundle(typeCache).board != null)
            TypeCache.getBundle(typeCache).board.attach(typeCache);
        typeCache.reset();
        if(DebugFlags.enabled)
            throw new IllegalArgumentException();
    }

    public Set getNames()
    {
        return names;
    }

    public void unregister(String s)
    {
        // Only drops the name from contexts; a bundle that activate already set on a TypeCache is
        // not touched here.
        contexts.remove(s);
    }

}
