/*
 * Holds a configuration's fixed name and one handler slot per handler type; every slot starts null
 * until something in the package assigns it.
 */
package app.editor;

// One named realizer configuration: one handler per handler type.
final class RealizerConfig {
    final String name;
    Sy handlerSy;
    _5 handler5;
    T handlerT;
    vW handlerVW;
    BM handlerBM;
    tf handlerTf;
    SI handlerSI;
    Bo boundsUpdater;
    SF handlerSF;
    S7 handlerS7;
    vQ handlerVQ;
    app.editor.o.I handlerI;
    d handlerD;
    MZ initializer;
    vS handlerVS;
    Su handlerSu;
    S5 handlerS5;

    RealizerConfig(String name) {
        this.name = name;
    }
}
