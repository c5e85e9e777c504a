package app.editor;

// An editor's state of contexts: the bundle that is active, and the service classes, each resolved once by name.
public class TypeCache {
    static Class toolHandlerClass, gridClass, snapperClass, routerClass, layoutClass, pathCalculatorClass, rendererClass,
        styleClass, markerClass, ruleClass, bendHandlerClass, constraintClass, groupingClass, boardClass, settingsClass,
        metricsClass;

    private ServiceBundle bundle;
    private int resets;

    static Class forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static ServiceBundle getBundle(TypeCache typeCache) {
        return typeCache.bundle;
    }

    static void setBundle(TypeCache typeCache, ServiceBundle bundle) {
        typeCache.bundle = bundle;
    }

    /** Called after a context was switched; counts the switches the state went through. */
    void reset() {
        resets++;
    }

    int getResets() {
        return resets;
    }
}
