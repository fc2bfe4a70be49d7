/*
 * Wraps the ComponentSource held by the given provider reference in a new ComponentHost, reading
 * and casting it again on every get call.
 */
package app.component;

import app.inject.DependencyProvider;
import app.inject.ProviderRef;

/**
 * Factory for {@link ComponentHost} instances.
 */
public final class ServiceFactory implements DependencyProvider {

    public final ProviderRef dependencyProvider;

    public ServiceFactory(ProviderRef dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        ComponentHost.ComponentSource source = (ComponentHost.ComponentSource) dependencyProvider.value;
        return new ComponentHost(source);
    }
}
