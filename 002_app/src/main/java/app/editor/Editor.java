package app.editor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.HashSet;
import java.util.Set;

import app.layout.NodeBox;

// Shows a diagram at a zoom around a view point and keeps the view that is active on it.
public class Editor implements Document {
    private Diagram diagram;
    private int width, height;
    private double zoom = 1;
    private double viewX, viewY;
    private Graphics2D graphics;
    private final Set prepared = new HashSet();
    private View activeView;

    void onViewActivated(View view) {
        activeView = view;
    }

    void onViewDeactivated(View view) {
        if (activeView == view) activeView = null;
    }

    void setDiagram(Diagram diagram) {
        this.diagram = diagram;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void setZoom(double zoom) {
        this.zoom = zoom;
    }

    void setViewPoint(double x, double y) {
        this.viewX = x;
        this.viewY = y;
    }

    /** Clears the editor's area and sets the graphics up so that the view point lies in its middle. */
    void paintTo(Graphics2D g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);
        g.translate(width / 2.0, height / 2.0);
        g.scale(zoom, zoom);
        g.translate(-viewX, -viewY);
        graphics = g;
    }

    void fill(NodeBox box) {
        graphics.setColor(Color.black);
        graphics.fill(new java.awt.geom.Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
    }

    void prepare(Paintable paintable) {
        prepared.add(paintable);
    }

    /** Paints a paintable that was prepared since the last paint. */
    void render(Paintable paintable) {
        if (prepared.remove(paintable)) paintable.paint(graphics);
    }
}
