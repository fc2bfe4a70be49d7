package io.book.marketplace.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class HiltComponentActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * Volatile so a thread skipping the lock sees a fully built manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    @JvmField
    var injected: Boolean = false

    init {
        // Registered in init so the listener is in place before onCreate runs.
        addOnContextAvailableListener(ActivityContextListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppCompat 1.7's setContentView sets no navigation-event owner, which Compose's back handling reads.
        initializeViewTreeOwners()

        // Otherwise no holder gets the creation extras and onDestroy does nothing.
        if (application is GeneratedComponentManager<*>) {
            // The retained holder keeps the extras across configuration changes; only the first
            // activity's extras are stored.
            componentManager().initSavedStateHandleHolders()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The retained holder drops the destroyed activity's extras here.
        if (application is GeneratedComponentManager<*>) {
            componentManager().clearSavedStateHandleHolders()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Lazily creates the component manager with double-checked locking.
    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
}
