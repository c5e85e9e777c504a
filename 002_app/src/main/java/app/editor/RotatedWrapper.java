/*
 * Wraps another Paintable and draws it rotated about a stored center by the angle of a direction
 * vector, reporting the rotated box as its bounds. The center starts at the center of the
 * delegate's bounds. Both the center and the vector are mutable points handed out through
 * read-only getters. getBounds and painting both take their angle from computeAngle, so the
 * reported bounds and the drawing share one rotation.
 */
package app.editor;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import o.geom.MutablePoint;
import o.geom.PointFactory;
import o.geom.ReadablePoint;

// Paints a delegate rotated around a center point by the angle of a direction vector.
final class RotatedWrapper implements Paintable {
    private static final double HALF_PI = 1.5707963267948966;
    private final Paintable delegate;
    private final boolean normalize;
    /**
     * Output rectangle that getBounds overwrites and returns each time, so a caller keeping the
     * returned object sees it change on the next call.
     */
    private final Rectangle bounds;
    private MutablePoint center;
    private MutablePoint rotation;

    RotatedWrapper(final Paintable delegate, final boolean normalize) {
        this.delegate = delegate;
        this.normalize = normalize;
        final Rectangle bounds = delegate.getBounds();
        this.center = PointFactory.create(bounds.getCenterX(), bounds.getCenterY());
        this.rotation = PointFactory.create();
        this.bounds = new Rectangle(bounds);
    }

    public Rectangle getBounds() {
        final Rectangle bounds = this.delegate.getBounds();
        // Sizes are rounded up to whole units first, so a width of 10.2 is treated as 11.
        final double width = Math.ceil(bounds.getWidth());
        final double height = Math.ceil(bounds.getHeight());
        final double centerX = this.center.getX();
        final double centerY = this.center.getY();
        final AffineTransform transform = new AffineTransform();
        // Translating to the center, rotating and translating back makes the rotation turn about
        // the center rather than the origin.
        transform.translate(centerX, centerY);
        transform.rotate(this.computeAngle());
        transform.translate(-centerX, -centerY);
        // The box passed in has the delegate's size centered on this.center; for center (50, 20),
        // width 10 and height 4 it spans x 45 to 55 and y 18 to 22 before the rotation is applied.
        o.util.BoundsUtil.transformBounds(centerX - 0.5 * width, centerY - 0.5 * height, width, height, transform, this.bounds);
        return this.bounds;
    }

    public void paint(final Graphics2D graphics2D) {
        this.paintWith(graphics2D, false);
    }

    public void paintTransformed(final Graphics2D graphics2D) {
        this.paintWith(graphics2D, true);
    }

    private void paintWith(final Graphics2D graphics2D, final boolean b) {
        // Saved here and restored after painting, so the caller's transform is unchanged once this
        // returns.
        final AffineTransform transform = graphics2D.getTransform();
        final Rectangle bounds = this.delegate.getBounds();
        graphics2D.translate(this.center.getX(), this.center.getY());
        graphics2D.rotate(this.computeAngle());
        // Moves the delegate's own bounds center to the origin, so after the rotation it lands on
        // this.center; bounds at x 10, y 0, width 20, height 10 give a shift of (-20, -5).
        graphics2D.translate(-bounds.x - 0.5 * bounds.getWidth(), -bounds.y - 0.5 * bounds.getHeight());
        if (b) {
            this.delegate.paintTransformed(graphics2D);
            // In transformed mode with DebugFlags.enabled set, the delegate is also painted a
            // second time through paint.
            if (DebugFlags.enabled) {
                this.delegate.paint(graphics2D);
            }
        }
        else {
            this.delegate.paint(graphics2D);
        }
        graphics2D.setTransform(transform);
    }

    ReadablePoint getCenter() {
        return this.center;
    }

    ReadablePoint getRotation() {
        return this.rotation;
    }

    // When normalizing, keeps the angle within [-pi/2, pi/2] so the content is never upside down.
    private double computeAngle() {
        // A vector of (0, 0) yields an angle of 0.
        final double atan2 = Math.atan2(this.rotation.getY(), this.rotation.getX());
        if (this.normalize) {
            // Flipping by pi brings outward angles back into range; vector (-1, 1) gives 3pi/4 and
            // returns -pi/4, and vector (-1, -1) gives -3pi/4 and returns pi/4.
            if (atan2 < -1.5707963267948966) {
                return 3.141592653589793 + atan2;
            }
            if (atan2 > 1.5707963267948966) {
                return atan2 - 3.141592653589793;
            }
        }
        return atan2;
    }
}
