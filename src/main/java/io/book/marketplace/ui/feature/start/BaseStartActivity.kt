/*
 * Supplies the dependency-injection plumbing for the start screen: an injector listener is
 * registered at construction, the activity component manager is built lazily on first use, the
 * view-model factory wraps the default one, and saved-state handle holders are set up in onCreate
 * and cleared in onDestroy. Both lifecycle steps run only when the application itself is a
 * GeneratedComponentManager.
 */
package io.book.marketplace.ui.feature.start

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

internal abstract class BaseStartActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    protected val componentLock = Any()
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(StartActivityInjector(this))
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the volatile field lets later reads skip the lock once the
        // manager exists, and the second null check inside the lock keeps two racing threads from
        // each building one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory so view models obtained through viewModels() in subclasses are
     * created through the activity's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same condition as onCreate, so holders are cleared only when they were set up.
        if (application is GeneratedComponentManager<*>) {
            componentManager().clearSavedStateHandleHolders()
        }
    }
}
