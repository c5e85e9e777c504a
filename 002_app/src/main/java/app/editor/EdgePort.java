package app.editor;

// A port constraint at one end of an edge path: the kind of node it fits, or any node when it names none.
final class EdgePort {
    private final DebugFlags kind;

    EdgePort(DebugFlags kind) {
        this.kind = kind;
    }

    static EdgePort fromSource(EdgePath path) {
        return path.sourcePort;
    }

    static EdgePort fromTarget(EdgePath path) {
        return path.targetPort;
    }

    static boolean isCompatible(EdgePort port, DebugFlags kind) {
        return port.kind == null || port.kind == kind;
    }

    static void attachSource(EdgePort port, EdgePath path) {
        path.sourcePort = port;
    }

    static void attachTarget(EdgePort port, EdgePath path) {
        path.targetPort = port;
    }
}
