package io.book.marketplace;

import builders.RetainedComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import providers.CachingProvider;
import providers.Provider;

/**
 * The activity-retained component: holds the ActivityRetainedLifecycle and hands itself to each
 * RetainedComponentBuilder, which builds the activity components.
 */
public final class SingletonComponentImpl extends ViewModelComponentBase {

    public final AppComponent appComponent;
    /**
     * Same object as this. The field lets the builder receive the component as a typed field
     * value.
     */
    public final SingletonComponentImpl self = this;
    public final Provider<ActivityRetainedLifecycle> provider;

    public SingletonComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;

        // InstanceProvider makes a new RetainedLifecycleImpl on each get. Whether getActivityRetainedLifecycle
        // returns one shared instance depends on CachingProvider.wrap.
        this.provider = CachingProvider.wrap(new InstanceProvider<>());
    }

    @Override
    public RetainedComponentBuilder activityComponentBuilder() {
        return new RetainedComponentBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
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
