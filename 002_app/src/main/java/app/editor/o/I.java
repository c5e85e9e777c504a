package app.editor.o;

// A handler of a realizer configuration.
public interface I {
}
