package app.editor;

// A provider kept in a ProviderRegistry under its class.
interface LayerProvider {
}
