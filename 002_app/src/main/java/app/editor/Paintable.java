package app.editor;

import java.awt.Graphics2D;
import java.awt.Rectangle;

// Something drawn on a canvas.
interface Paintable {
    void paint(Graphics2D graphics);

    /** Paints onto graphics whose transform the caller has set up; most paintables paint as usual. */
    default void paintTransformed(Graphics2D graphics) {
        paint(graphics);
    }

    Rectangle getBounds();
}
