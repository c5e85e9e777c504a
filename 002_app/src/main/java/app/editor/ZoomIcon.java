/*
 * A fixed 16 by 16 Swing icon that draws a white square with a black plus sign when zoomIn is
 * true, or a minus sign otherwise.
 */
package app.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ZoomIcon implements Icon {

    private final boolean zoomIn;
    private final ZoomHost owner;

    /**
     * Creates a new zoom icon.
     */
    ZoomIcon(ZoomHost owner, boolean zoomIn) {
	this.owner = owner;
	this.zoomIn = zoomIn;
    }

    /**
     * Paints the zoom icon at the given position.
     */
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
	boolean _D = DebugFlags.active;

	// Draws on a copy of the graphics so the colour changes do not reach the caller; the copy is
	// disposed at the end.
	Graphics g = graphics.create();

	g.setColor(Color.white);
	// The 14 by 14 fill leaves a one-pixel margin around the 16 by 16 icon area.
	g.fillRect(x + 1, y + 1, 14, 14);
	g.setColor(Color.black);

	if (zoomIn) {
	    // plus icon
	    g.drawLine(x + 8, y + 4, x + 8, y + 12);
	    g.drawLine(x + 4, y + 8, x + 12, y + 8);
	    if (_D) g.drawLine(x + 4, y + 8, x + 12, y + 8);
	} else {
	    // minus icon
	    g.drawLine(x + 4, y + 8, x + 12, y + 8);
	}
	g.dispose();
    }

    public int getIconWidth() {
	return 16;
    }

    public int getIconHeight() {
	return 16;
    }

}
