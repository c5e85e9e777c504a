/*
 * Paints a circular magnifying lens over the editor canvas. On the calls that actually draw, it
 * points view at the diagram around center with the canvas zoom multiplied by magnification. It
 * then collects every other canvas paintable into pending and renders them through view, showing
 * the result inside a circle of radius screen pixels. By default it draws into an offscreen buffer
 * that is blanked outside the circle; when the canvas client property
 * MagnifierViewMode.noDoubleBuffering is set, it paints directly under an elliptical clip. A black
 * outline is drawn in both cases.
 */
package app.editor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collection;

import app.geom.Point2;
import app.graph.NodeStack;

class MagnifierOverlay implements Paintable {

    private Editor view;
    private boolean toggle;
    /**
     * Offscreen image, reused across paints while it is at least 2*radius wide and high.
     */
    private BufferedImage buffer;

    private double magnification;
    private int radius;
    private Point2 center;
    private final GraphEditor graphEditor;

    /** Paintables collected for rendering into the magnifier view */
    NodeStack pending;

    private static final int WHITE = 0xFFFFFF;


    MagnifierOverlay(GraphEditor editor, Editor view) {
	this.graphEditor = editor;
	this.toggle = true;
	this.pending = new NodeStack();

	// default values
	this.magnification = 2.0;
	this.radius = 100;
	this.center = Point2.ORIGIN;

	this.view = view;
    }

    public void paint(Graphics2D g) {
	boolean _D = DebugFlags.active;

	// Every other call only re-registers this paintable and returns.
	if (toggle) {
	    graphEditor.canvas.addPaintable(this);
	    graphEditor.canvas.removePaintable(this);
	    toggle = false;
	    return;
	}
	toggle = true;

	Graphics2D g2d = (Graphics2D)g.create();

	Rectangle2D f = getMagnifierFrame();
	Ellipse2D.Double o = new Ellipse2D.Double();
	o.setFrame(f);

	// invzoom cancels the canvas zoom so the buffer and outline keep their size in screen pixels;
	// at zoom 2 it is 0.5.
	double invzoom = 1d;
	double zoom = graphEditor.canvas.getZoom();
	invzoom /= zoom;

	// With magnification 1, nothing is magnified and only the outline is drawn.
	if (magnification != 1d) {
	    Shape clip = g2d.getClip();
	    AffineTransform tx = g2d.getTransform();

	    boolean doubleBuffer = false;

	    if (graphEditor.canvas.getClientProperty("MagnifierViewMode.noDoubleBuffering") == null) {

		// Render into an offscreen buffer and blank out everything
		// outside the magnifier circle.

		doubleBuffer = true;

		g2d.translate(f.getX(), f.getY());

		// Example: radius 100 gives a 200 by 200 buffer. Pixel (0,0) lies at squared distance
		// 20000 from the centre, above 10000, so it is set to white.
		int w = 2*radius;
		int h = 2*radius;
		if (buffer == null || buffer.getWidth() < w || buffer.getHeight() < h) {
		    buffer = createBuffer(g2d, w, h);
		}

		Graphics2D g2dz = buffer.createGraphics();
		g2dz.addRenderingHints(g2d.getRenderingHints());
		g2dz.setClip(0, 0, w, h);

		collectNodes();

		Diagram diagram = graphEditor.getDiagram();
		view.setDiagram(diagram);

		view.setSize(w, h);
		view.setZoom(magnification*zoom);
		view.setViewPoint(center.x, center.y);

		view.paintTo(g2dz);

		diagram.renderWith(view);
		paintPending();

		g2dz.dispose();
		int rr = radius*radius;
		for (int x=0; x< w; x++) {
		    for (int y=0; y<h; y++) {
			int d = (x-radius)*(x-radius) + (y-radius)*(y-radius);
			if (d > rr) {
			    buffer.setRGB(x, y, WHITE);
			    if (_D) y = Math.max(y, h-y);
			} else {
			    // inside the circle: skip to the mirrored position
			    y = Math.max(y, h-y);
			}
			if (_D) break;
		    }
		    if (_D) break;
		}

		g2d.scale(invzoom, invzoom);
		g2d.drawImage(buffer, 0,0, w,h, 0,0, w,h, null);
	    }

	    if (!doubleBuffer) {
		g2d.clip(o);

		g2d.translate(f.getX(), f.getY());

		paintContents(g2d);
	    }

	    g2d.setTransform(tx);
	    g2d.setClip(clip);
	}

	g2d.setColor(Color.black);
	// The stroke width is divided by the zoom so the outline stays about 1.5 pixels wide on
	// screen.
	g2d.setStroke(new BasicStroke((float)(1.5d * invzoom)));
	g2d.draw(o);

	g2d.dispose();
    }

    private void paintContents(Graphics2D g) {
	collectNodes();

	Diagram diagram = graphEditor.getDiagram();
	view.setDiagram(diagram);

	double l = 20d / graphEditor.canvas.getZoom();

	view.setSize((int)(2*radius/graphEditor.canvas.getZoom()), (int)(2*radius/graphEditor.canvas.getZoom() ));
	view.setZoom(magnification);
	view.setViewPoint(center.x, center.y);

	view.setSize((int)(2*radius/graphEditor.canvas.getZoom()), (int)(2*radius/graphEditor.canvas.getZoom() + l));

	view.paintTo(g);

	diagram.renderWith(view);

	paintPending();
    }

    public Rectangle2D getMagnifierFrame() {
	Rectangle2D.Double f = new Rectangle2D.Double();
	// radius is in screen pixels and dividing by zoom gives diagram units, so radius 100 at zoom 2
	// frames a 100 by 100 square around center.
	double r = radius/graphEditor.canvas.getZoom();
	f.setFrame(center.x - r, center.y - r, 2*r, 2*r);
	return f;
    }

    public void collectNodes() {
	boolean _D = DebugFlags.active;

	// Skips the magnifier itself so it does not render into its own lens.
	for (Paintable p : (Collection<Paintable>) graphEditor.canvas.getPaintables()) {
	    if (p == GraphEditor.getMagnifier(graphEditor)) continue;
	    pending.push(p);
	    view.prepare(p);
	    if (_D) break;
	}
    }

    public void paintPending() {
	boolean _D = DebugFlags.active;

	// Renders in reverse of collection order and leaves pending empty.
	while (!pending.isEmpty()) {
	    view.render((Paintable) pending.pop());
	    if (_D) break;
	}
    }

    public Rectangle getBounds() {
	Rectangle r = new Rectangle();
	r.setFrame(getMagnifierFrame());
	return r;
    }

    public void setCenter(Point2 center) {
	this.center = center;
    }

    public Point2 getCenter() {
	return center;
    }

    public int getRadius() {
	return radius;
    }

    public void setRadius(int radius) {
	this.radius = radius;
    }

    public double getMagnification() {
	return magnification;
    }

    public void setMagnification(double magnification) {
	this.magnification = magnification;
    }


    /**
     * Prefers an image compatible with the device, falling back to an ARGB image when the graphics
     * has no device configuration.
     */
    private BufferedImage createBuffer(Graphics2D g, int width, int height) {
	GraphicsConfiguration gc = g.getDeviceConfiguration();
	if (gc != null) {
	    return gc.createCompatibleImage(width, height, BufferedImage.TRANSLUCENT);
	} else {
	    return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}
    }

}
