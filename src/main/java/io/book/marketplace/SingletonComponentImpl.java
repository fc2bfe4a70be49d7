package io.book.marketplace;

import builders.RetainedComponentBuilder;

import lifecycle.RetainedLifecycle;

import providers.CachingProvider;
import providers.Provider;

import viewmodel.RetainedLifecycleImpl;

/**
 * Holds the RetainedLifecycle source and hands itself to each RetainedComponentBuilder.
 */
public final class SingletonComponentImpl extends ViewModelComponentBase {

    public final AppComponent appComponent;
    /**
     * Same object as this. The field lets the builder receive the component as a typed field
     * value.
     */
    public final SingletonComponentImpl self = this;
    public final Provider<RetainedLifecycle> provider;

    public SingletonComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;

        // InstanceProvider makes a new RetainedLifecycleImpl on each get. Whether getComponent
        // returns one shared instance depends on CachingProvider.wrap.
        this.provider = CachingProvider.wrap(new InstanceProvider<>());
    }

    @Override
    public RetainedComponentBuilder newRetainedComponentBuilder() {
        return new RetainedComponentBuilder(appComponent, self);
    }

    @Override
    public RetainedLifecycle getComponent() {
        return provider.get();
    }

    public static final class InstanceProvider<T> implements Provider<T> {
        @Override
        public T get() {
            // Unchecked cast: the result is always a RetainedLifecycleImpl, whatever T is.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
