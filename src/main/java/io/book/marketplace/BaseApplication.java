/*
 * Application base that builds the app-wide AppComponent through ApplicationComponentManager and
 * injects the application into it during startup. generatedComponent returns the manager's
 * component. hiltInternalInject casts that component to AppDelegateInjector and casts this
 * application to AppDelegate, so the concrete subclass must be an AppDelegate or the cast throws.
 */
package io.book.marketplace;

import android.app.Application;

import appcontext.ContextHolder;

import coroutinejobs.DispatcherProvider;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import firestoreroot.FirestoreRoot;

import gateway.GatewayHolder;

import holders.ObjectHolder;

import modules.ReservedHolder;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {

        @Override
        public Object get() {
            // The manager calls this supplier to obtain the component, which gets seven newly
            // created holders, the first wrapping this application.
            return new AppComponent(
                new ContextHolder(BaseApplication.this),
                new ReservedHolder(),
                new ObjectHolder(),
                new ObjectHolder(),
                new DispatcherProvider(),
                new FirestoreRoot(),
                new GatewayHolder()
            );
        }

    });
    private boolean injected = false;


    @Override
    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }

    public final ApplicationComponentManager componentManagerImpl() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    public void hiltInternalInject() {
        // The flag makes repeated calls no-ops. It is set before inject runs, so an inject that
        // throws is not retried by a later call.
        if (!injected) {
            injected = true;
            ((AppDelegateInjector) this.generatedComponent()).inject((AppDelegate) this);
        }
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate, so a subclass that calls super.onCreate first already has
        // its fields set when its own startup code continues.
        hiltInternalInject();
        super.onCreate();
    }

}
