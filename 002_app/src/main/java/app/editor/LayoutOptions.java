package app.editor;

// How a layout executor animates results.
final class LayoutOptions {
    boolean eased;

    boolean isEased() {
        return eased;
    }
}
