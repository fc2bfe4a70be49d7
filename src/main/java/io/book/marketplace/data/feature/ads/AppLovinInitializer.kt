/*
 * Starts the AppLovin SDK with the SDK key from the config provider and suspends the caller until
 * AppLovinSdkInitListener, which gets both the continuation and the SDK instance, resumes it.
 */
package io.book.marketplace.data.feature.ads

import android.app.Application
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import appconfig.DataConfigProvider
import kotlinx.coroutines.suspendCancellableCoroutine

class AppLovinInitializer(
    private val application: Application,
    private val dataConfigProvider: DataConfigProvider,
) {

    suspend fun initialize() = suspendCancellableCoroutine { continuation ->
        val sdkKey = dataConfigProvider.sdkKey()
        val initConfig = AppLovinSdkInitializationConfiguration
            .builder(sdkKey, application)
            .setMediationProvider("max")
            .build()
        val sdk = AppLovinSdk.getInstance(application)
        // No cancellation handler is registered, so cancelling the caller leaves SDK setup
        // running.
        sdk.initialize(initConfig, AppLovinSdkInitListener(continuation, sdk))
    }
}
