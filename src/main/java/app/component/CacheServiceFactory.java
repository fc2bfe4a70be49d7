/*
 * Builds a new CacheService on every get call from the current values of four provider references,
 * two of which are cast to CacheStore for the cache and store roles.
 */
package app.component;

import app.cache.CacheConfig;
import app.cache.CacheStore;
import app.inject.DependencyProvider;
import app.inject.ProviderRef;

/**
 * Factory for {@link CacheService} instances wired from existing dependencies.
 */
public final class CacheServiceFactory implements DependencyProvider {

    public final ProviderRef cacheProvider;
    public final ProviderRef storeProvider;
    public final ProviderRef configProvider;
    public final ProviderRef executorProvider;

    public CacheServiceFactory(
            ProviderRef cacheProvider,
            ProviderRef storeProvider,
            ProviderRef configProvider,
            ProviderRef executorProvider) {
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Values are read and cast when get runs rather than in the constructor, so a reference
        // filled later is picked up, and a value of the wrong type throws ClassCastException here.
        CacheStore cache = (CacheStore) cacheProvider.value;
        CacheStore store = (CacheStore) storeProvider.value;
        CacheConfig config = (CacheConfig) configProvider.value;
        java.util.concurrent.Executor executor = (java.util.concurrent.Executor) executorProvider.value;
        return new CacheService(cache, store, config, executor);
    }
}
