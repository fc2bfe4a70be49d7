package io.book.marketplace;

import android.app.Application;

import appcontext.ContextModule;

import component.ComponentManager;
import component.ComponentManagerHolder;

import data.DataModule;

import domain.DomainModule;

import layout.ScreenPadding;

import managers.ApplicationComponentManager;

import network.NetworkModule;

import services.ServicesModule;

public abstract class BaseApplication extends Application implements ComponentManagerHolder {

    /**
     * The factory builds AppComponent from its modules. When it runs is up to
     * ApplicationComponentManager.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new Object() {

        public final AppComponent createComponent() {
            return new AppComponent(
                new ContextModule(BaseApplication.this),
                new DataModule(),
                new NetworkModule(),
                new NetworkModule(),
                new DomainModule(),
                new ServicesModule(),
                new ScreenPadding()
            );
        }

    });
    /**
     * Makes injection happen once even if hiltInternalInject is called again.
     */
    private boolean injected = false;


    public ComponentManager componentManager() {
        return componentManagerImpl();
    }

    public final ApplicationComponentManager componentManagerImpl() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    /**
     * The first call injects and later calls do nothing. The flag is set before inject, so if
     * inject throws, it is not retried.
     */
    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((AppDelegateInjector) this.generatedComponent()).inject((AppDelegate) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate() so injected fields are already set for code that
        // runs after it.
        hiltInternalInject();
        super.onCreate();
    }

}
