package app.editor;

// Lets the package's classes create the realizer configurations.
final class ConfigAccess {
}
