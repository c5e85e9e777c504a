package app.editor;

// A realizer whose handlers come from a named configuration; it is drawn on a canvas.
public class ConfigurableRealizer {
    static Class classSy, class5, classT, classVW, classBM, classTf, classSI, classBo, classSF, classS7, classVQ, classI,
        classD, classMZ, classVS, classSu, classS5;

    RealizerConfig config;
    private final Canvas canvas;
    private boolean valid = true;

    ConfigurableRealizer(Canvas canvas) {
        this.canvas = canvas;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    void invalidate() {
        valid = false;
    }

    /** Repaints the canvas when the realizer was invalidated; the realizer is valid again afterwards. */
    void repaint() {
        if (!valid && canvas != null) canvas.repaint();
        valid = true;
    }
}
