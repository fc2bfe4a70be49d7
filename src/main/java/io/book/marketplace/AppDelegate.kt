/*
 * Sets up the application process once Hilt has injected its fields: it registers activity
 * lifecycle callbacks, configures Firebase App Check with Play Integrity, makes sure a launcher
 * icon is active, starts the AppsFlyer and Customer.io repositories and shortcuts, and then
 * launches the view model's start routine. It also supplies WorkManager with the Hilt worker
 * factory, so workers get their dependencies injected.
 */
package io.book.marketplace

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.Firebase
import io.book.marketplace.manager.AppIconManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import sharedprefs.SharedPrefsImpl

class AppDelegate : BaseApplication(), Configuration.Provider {
    // region Properties
    @Inject
    lateinit var viewModel: AppStartViewModel

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /** Follows the resumed activity for the SDKs that need one (ActivityProvider). */
    @Inject
    lateinit var activityLifecycleObserver: SharedPrefsImpl
    // endregion

    // region Methods
    override fun onCreate() {
        // The injected lateinit fields are only read after this call, and reading one that was
        // never set throws UninitializedPropertyAccessException.
        super<BaseApplication>.onCreate()
        registerActivityLifecycleCallbacks(activityLifecycleObserver)
        onCreateCoroutine(viewModel)
    }

    /**
     * WorkManager reads this when it initializes on demand.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    // endregion

    // region Helpers
    private fun onCreateCoroutine(viewModel: AppStartViewModel) {
        viewModel.appCheckConfigurator.logger.log("AppCheckConfigurator.configure")
        // The default FirebaseApp must exist before Firebase.appCheck is read on the next line.
        FirebaseApp.initializeApp(this@AppDelegate)
        val firebaseAppCheck = Firebase.appCheck
        // Installing the provider here comes before any App Check token requests made by later
        // startup work.
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        // Fall back to the default icon when no icon is enabled
        viewModel.launcherIconManager.run {
            // If any entry is enabled, the current icon is kept; only when none is enabled does
            // DEFAULT get set.
            if (AppIconManager.AppIcon.entries.any { isIconEnabled(it) }) return@run
            setAppIcon(AppIconManager.AppIcon.DEFAULT)
        }
        viewModel.appsFlyerRepository.initialize()
        viewModel.customerIORepository.initialize()
        viewModel.shortcutsManager.setupShortcuts()
        // onCreate does not wait for onAppStart to finish.
        viewModel.viewModelScope.launch {
            viewModel.onAppStart()
        }
    }
    // endregion
}
