/*
 * Groups the five sources that ComponentBuilder reads: three provider references, a name supplier
 * and a config supplier. The constructor only stores them, with no null checks, so each one is
 * resolved later, when create runs.
 */
package app.component;

import app.inject.ProviderRef;
import app.provider.ProviderSupplier;

/**
 * Container for all dependencies needed by {@link ComponentBuilder}.
 */
public final class ComponentDependencies {

    /**
     * The fields are final, so each reference is fixed once the object is constructed.
     */
    public final ProviderRef contextProvider;
    public final NameSupplier nameSupplier;
    public final ProviderSupplier<ComponentConfig> configSupplier;
    public final ProviderRef executorProvider;
    public final ProviderRef backgroundExecutorProvider;

    public ComponentDependencies(
            ProviderRef contextProvider,
            NameSupplier nameSupplier,
            ProviderSupplier configSupplier,
            ProviderRef executorProvider,
            ProviderRef backgroundExecutorProvider) {
        this.contextProvider = contextProvider;
        this.nameSupplier = nameSupplier;
        this.configSupplier = configSupplier;
        this.executorProvider = executorProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
    }
}
