package app.editor;

import java.util.HashMap;
import java.util.Map;

final class ProviderRegistry {

    final ViewProvider viewProvider;
    final String name;

    final GraphProvider graphProvider;
    final LayerProvider layerProvider;

    final NodeProvider nodeProvider;
    final EdgeProvider edgeProvider;

    /**
     * Creates a new <code>ProviderRegistry</code> instance. Both maps are
     * keyed by provider class. View and graph providers are taken from
     * <code>providers</code>, falling back to <code>defaults</code>; the
     * remaining ones are taken from <code>providers</code> only.
     */
    public ProviderRegistry(Map providers, Map defaults, String name) {
	// defaults is copied first, so an entry in providers overrides a default with the same key,
	// even when its value is null. Both maps must be non-null.
	HashMap merged = new HashMap();
	merged.putAll(defaults);
	merged.putAll(providers);

	// looked up in both maps, providers first
	viewProvider = ((ViewProvider)(merged.get(ViewProvider.class)));
	graphProvider = ((GraphProvider)(merged.get(GraphProvider.class)));

	// looked up in providers only
	layerProvider = ((LayerProvider)providers.get(LayerProvider.class));
	nodeProvider = ((NodeProvider)providers.get(NodeProvider.class));
	edgeProvider = ((EdgeProvider)providers.get(EdgeProvider.class));

	// name
	this.name = name;
    }
}
