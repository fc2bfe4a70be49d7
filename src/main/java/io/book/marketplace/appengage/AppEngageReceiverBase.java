/*
 * Broadcast receiver base that injects itself from the application's component on its first
 * onReceive. A volatile flag together with a lock gives double-checked locking, so concurrent
 * first deliveries inject only once and later deliveries skip the lock entirely.
 */
package io.book.marketplace.appengage;

import dagger.hilt.internal.GeneratedComponentManager;

import gateway.GatewayHolder;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AppEngageReceiverBase extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {   // DCL
                if (!injected) {
                    Application application = GatewayHolder.provideApplication(context.getApplicationContext());
                    Class<? extends Application> cl = application.getClass();
                    if (application instanceof GeneratedComponentManager) {
                        ((AppEngageReceiverInjector) ((GeneratedComponentManager<?>) application).generatedComponent())
                            .inject((AppEngageBroadcastReceiver) this);
                        // Set only after inject returns, so an inject that throws leaves the flag
                        // false and the next broadcast tries again.
                        injected = true;
                    } else {
                        // Reached when the application does not implement
                        // GeneratedComponentManager; the message names its class.
                        throw new IllegalArgumentException(
                            "Hilt BroadcastReceiver must be attached to an"
                                + " @HiltAndroidApp Application. Found: " + cl
                        );
                    }
                }
            }
        }
    }
}
