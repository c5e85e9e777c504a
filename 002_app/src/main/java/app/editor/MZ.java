package app.editor;

// Initializes a realizer when a configuration is set on it.
interface MZ {
    void initialize(ConfigurableRealizer realizer);
}
