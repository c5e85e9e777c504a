// Stand-in for the graph library: a node's box, from its top left corner.
package app.layout;

public class NodeBox {
    private final double x, y, width, height;

    public NodeBox(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
}
