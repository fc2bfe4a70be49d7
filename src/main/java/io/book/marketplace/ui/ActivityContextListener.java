/*
 * Injects an AppActivity's dependencies once its context becomes available. onContextAvailable
 * asks the activity's generated component to inject it, and the activity's injected flag makes
 * later callbacks do nothing.
 */
package io.book.marketplace.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Kept so the callback can reach the activity's flag and component later.
     */
    public final HiltComponentActivity activity;

    public ActivityContextListener(HiltComponentActivity hiltComponentActivity) {
        this.activity = hiltComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The held activity must be an AppActivity, or the cast below throws on the first
        // callback.
        HiltComponentActivity activity = this.activity;
        // Inject the activity only once.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).inject((AppActivity) activity);
        }
    }
}
