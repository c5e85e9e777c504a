package app.editor;

// Keys of the properties a diagram holds.
final class Keys {
    static final String EDGE_PROVIDER = "Keys.EDGE_PROVIDER";
}
