/*
 * Builds the body of a disposable effect that attaches a LifecycleEntryObserver to a back-stack
 * entry's lifecycle. The observer shares the given snapshot list and flag, and the method returns
 * an o_2 built from the entry and that observer.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

import app.callbacks2.NavBackStackEntry2;

public final class LifecycleRegistrationFunction1 implements Function1 {
    public final NavBackStackEntry2 navBackStackEntry;
    public final boolean includeViewLifecycle;
    public final SnapshotStateList observedEntries;

    public LifecycleRegistrationFunction1(
            final SnapshotStateList observedEntries,
            final NavBackStackEntry2 navBackStackEntry,
            final boolean includeViewLifecycle
    ) {
        this.navBackStackEntry = navBackStackEntry;
        this.includeViewLifecycle = includeViewLifecycle;
        this.observedEntries = observedEntries;
    }

    @Override
    public Object invoke(final Object o) {
        // The scope is cast but not otherwise used, and an argument of another type fails here.
        final DisposableEffectScope disposableEffectScope = (DisposableEffectScope) o;
        // A fresh observer is made on each invocation, so every call registers one more observer.
        final LifecycleEntryObserver observer = new LifecycleEntryObserver(
                this.observedEntries,
                this.navBackStackEntry,
                this.includeViewLifecycle
        );

        // This method only adds the observer and never removes it.
        this.navBackStackEntry.lifecycleOwner.lifecycle.addObserver(observer);

        return new o_2(
                this.navBackStackEntry,
                observer
        );
    }
}
