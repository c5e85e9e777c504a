package app.editor;

// A diagram that a layout runs on.
public class DisplayGraph extends Diagram {
}
