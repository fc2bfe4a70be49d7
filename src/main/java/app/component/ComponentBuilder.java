/*
 * Creates a new ComponentInstance on each create call, using the values held in a
 * ComponentDependencies object.
 */
package app.component;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * ComponentSource implementation that creates ComponentInstance
 * from the dependencies container.
 */
public final class ComponentBuilder implements ComponentHost.ComponentSource {

    public final ComponentDependencies dependencies;

    public ComponentBuilder(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ComponentInstance create() {
        // All five values are fetched when create runs: the name supplier's result is cast to
        // String, and the provider values are cast to Context and Executor.
        Context context = (Context) dependencies.contextProvider.value;
        String name = (String) dependencies.nameSupplier.get();
        ComponentConfig config = dependencies.configSupplier.get();
        Executor executor = (Executor) dependencies.executorProvider.value;
        Executor backgroundExecutor = (Executor) dependencies.backgroundExecutorProvider.value;

        return new ComponentInstance(context, name, config, executor, backgroundExecutor);
    }
}
