/*
 * Base for AppFirebaseMessagingService that wires it into Dagger Hilt. The first onCreate gets the
 * service component through generatedComponent and has it inject the service, then lets
 * FirebaseMessagingService continue. The component manager is created at most once and is shared
 * behind componentLock.
 */
package io.book.marketplace.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedFirebaseMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManager<Object> {
  /**
   * It is volatile so that a thread reading it as non-null outside the lock also sees a fully
   * built manager.
   */
  public volatile ServiceComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // The flag stops a second injection if onCreate runs again on this instance; the cast requires
    // the concrete class to be AppFirebaseMessagingService.
    if (!injected) {
      injected = true;
      ((ServiceComponent) generatedComponent()).inject(((AppFirebaseMessagingService) this));
    }
    // Injection comes first so the members are filled before the base class runs its own creation
    // steps.
    super.onCreate();
  }
}
