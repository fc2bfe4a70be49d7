package io.book.marketplace.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

abstract class HiltComponentActivity : i.e_2(), n8.c_2 {

    /**
     * Volatile so a thread skipping the lock sees a fully built manager.
     */
    @Volatile
    var componentManager: k8.a_2? = null

    val componentManagerLock = Any()

    var stateHolder: k8.e_2? = null

    var injected: Boolean = false

    init {
        // Registered in init so the listener is in place before onCreate runs.
        addOnContextAvailableListener(ActivityContextListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Otherwise stateHolder stays null and onDestroy does nothing.
        if (application is n8.b_2) {
            val mgr = componentManager().d

            val vmProvider = k8.c_2.a(mgr.a, mgr.b)

            // The retained view model keeps the holder alive across configuration changes.
            val stateHolder = vmProvider.get(k8.c_2.b_2::class.java)
            this.stateHolder = stateHolder.c

            // Only the first activity's extras are stored; recreated activities keep them.
            if (stateHolder.c.a == null) {
                stateHolder.c.a = getDefaultViewModelCreationExtras()
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The retained holder drops the destroyed activity's extras here.
        stateHolder?.a = null
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val factory = super.getDefaultViewModelProviderFactory()
        val factoryFactory = N9.c_2.d(j8.a_2::class.java, this).a()
        return j8.c_2(factoryFactory.a, factory, factoryFactory.b)
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Lazily creates the component manager with double-checked locking.
    fun componentManager(): k8.a_2 {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = k8.a_2(this)
                }
            }
        }
        return componentManager!!
    }
}
