/*
 * Keeps a back-stack entry's presence in a shared snapshot list in step with lifecycle events. The
 * entry is added on ON_START and removed on ON_STOP; when includeViewLifecycle is set, it is also
 * added on every other event. Contains checks keep this observer from inserting the entry twice.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks2.NavBackStackEntry2;

public final class LifecycleEntryObserver implements LifecycleEventObserver {
    public final boolean includeViewLifecycle;
    public final SnapshotStateList observedEntries;
    public final NavBackStackEntry2 entry;

    public LifecycleEntryObserver(final SnapshotStateList observedEntries, final NavBackStackEntry2 entry, final boolean includeViewLifecycle) {
        this.includeViewLifecycle = includeViewLifecycle;
        this.observedEntries = observedEntries;
        this.entry = entry;
    }

    @Override
    public void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        // With the flag set this also adds on ON_STOP, but the removal below runs in the same
        // call, so after ON_STOP the entry is absent either way.
        if (this.includeViewLifecycle && !this.observedEntries.contains(this.entry)) {
            this.observedEntries.add(this.entry);
        }
        if (event == Lifecycle.Event.ON_START && !this.observedEntries.contains(this.entry)) {
            this.observedEntries.add(this.entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // remove drops one matching element, which is enough for this observer's own additions
            // because the checks above never add a second copy.
            this.observedEntries.remove((Object)this.entry);
        }
    }
}
