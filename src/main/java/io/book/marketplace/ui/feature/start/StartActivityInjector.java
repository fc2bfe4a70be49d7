/*
 * Listener that, on the first context callback, marks its BaseStartActivity as injected and then
 * fetches that activity's generated component.
 */
package io.book.marketplace.ui.feature.start;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartActivityInjector implements OnContextAvailableListener {
    public final BaseStartActivity owner;

    public StartActivityInjector(BaseStartActivity index) {
        owner = index;
    }

    // Injects the activity once, the first time a context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        BaseStartActivity base = this.owner;

        if (!base.injected) {
            // The flag is set before the component is fetched, so if that step throws, later
            // callbacks still skip injection.
            base.injected = true;
            StartActivityComponent component = (StartActivityComponent) base.generatedComponent();
            StartActivity activity = (StartActivity) base;
            component.getClass();
        }
    }
}
