package app.editor;

// The services registered in a ContextRegistry under one name.
final class ServiceBundle {
    final String name;
    v4 toolHandler;
    Cy grid;
    o6 snapper;
    J router;
    mL layout;
    an pathCalculator;
    on renderer;
    tM style;
    _B marker;
    vB rule;
    mK bendHandler;
    vX constraint;
    og grouping;
    SB board;
    SS settings;
    o_ metrics;

    ServiceBundle(String name) {
        this.name = name;
    }
}
