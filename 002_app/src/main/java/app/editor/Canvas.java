/*
 * Paints a list of paintables scaled by the zoom. paintComponent works on a copy of the graphics,
 * so the caller's transform is left untouched. It paints each paintable in insertion order from a
 * snapshot of the list.
 */
package app.editor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

// The component an editor paints on: its paintables are painted in the order they were added.
class Canvas extends JComponent implements ZoomHost {
    private final List paintables = new ArrayList();
    private double zoom = 1;

    void addPaintable(Paintable paintable) {
        paintables.add(paintable);
    }

    void removePaintable(Paintable paintable) {
        paintables.remove(paintable);
    }

    Collection getPaintables() {
        // Returns a copy, so painting and callers can iterate while paintables are added or
        // removed.
        return new ArrayList(paintables);
    }

    double getZoom() {
        return zoom;
    }

    void setZoom(double zoom) {
        this.zoom = zoom;
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.scale(zoom, zoom);
        for (Object paintable : getPaintables()) ((Paintable)paintable).paint(g2d);
        g2d.dispose();
    }
}
