package app.editor;

import app.geom.Point2;
import app.layout.EdgePoints;

// Sets the arrow at one end of an edge path.
final class PortArrows {
    static final byte EAST = 1, SOUTH = 2, WEST = 3, NORTH = 4;

    /**
     * Style 0 takes the side the path's end segment points to (EAST, SOUTH, WEST or NORTH); any other style is set as
     * given. Returns the arrow set at that end.
     */
    static byte computeArrow(Object owner, EdgePath path, boolean atSource, byte style) {
        byte arrow = style;
        if (style == 0) {
            EdgePoints points = path.toPoints();
            int n = points.size();
            Point2 from = atSource ? points.getStart() : points.getEnd();
            Point2 to = n > 0 ? points.getPoint(atSource ? 0 : n - 1) : (atSource ? points.getEnd() : points.getStart());
            double dx = to.x - from.x, dy = to.y - from.y;
            arrow = Math.abs(dx) >= Math.abs(dy) ? (dx >= 0 ? EAST : WEST) : (dy >= 0 ? SOUTH : NORTH);
        }
        if (atSource) path.sourceArrow = arrow; else path.targetArrow = arrow;
        return arrow;
    }
}
