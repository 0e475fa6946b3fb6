package app.di;

import providers.CachedProvider;
import providers.DependencyProvider;

public final class LazyProviderHolder implements entrypoints.RetainedEntryPoint, entrypoints.RetainedLifecycleEntryPoint, markers.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final DependencyProvider provider;

    public final LazyProviderHolder self = this;

    public LazyProviderHolder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Built once per holder, so each holder keeps its own wrapped provider for its lifetime.
        provider = CachedProvider.of(new ItemHelperProvider());
    }
}
