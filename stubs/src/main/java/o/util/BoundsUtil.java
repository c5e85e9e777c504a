// Stand-in for the graph library: the bounds of a transformed rectangle.
package o.util;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public final class BoundsUtil {
    public static void transformBounds(double x, double y, double width, double height, AffineTransform transform, Rectangle result) {
        result.setBounds(transform.createTransformedShape(new Rectangle2D.Double(x, y, width, height)).getBounds());
    }
}
