package app.editor;

import java.awt.Graphics2D;

// Draws nodes and edges onto a graphics context.
interface Painter {
    void drawNode(final Graphics2D graphics, final int mode, final NodeElement node);

    void drawEdge(final Graphics2D graphics, final int mode, final DebugFlags target);
}
