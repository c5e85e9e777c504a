/*
 * Declares one callback that takes a DebugFlags owner and a Rectangle2D of bounds.
 */
package app.editor;

import java.awt.geom.Rectangle2D;

public interface Bo {
    void updateBounds(final DebugFlags owner, final Rectangle2D bounds);
}
