package app.editor;

// Switches read by the editor's classes; both stay off unless set.
public class DebugFlags {
    public static boolean active;
    public static boolean enabled;
}
