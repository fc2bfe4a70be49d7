// Stand-in for AppLovin MAX's SDK entry point: no ad network here. Initialization completes at
// once; rewarded ads load, show and reward at once (see MaxRewardedAd).
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {

    val settings = AppLovinSdkSettings()

    var isInitialized: Boolean = false
        private set

    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) {
        isInitialized = true
        // The SDK key is never checked and the listener runs before initialize returns, whereas
        // AppLovin's SDK initializes asynchronously and calls back later.
        listener.onSdkInitialized(AppLovinSdkConfiguration(configuration.mediationProvider))
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val shared by lazy { AppLovinSdk() }

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = shared
    }
}

class AppLovinSdkSettings internal constructor() {
    var userIdentifier: String? = null
}

class AppLovinSdkConfiguration internal constructor(val mediationProvider: String?)

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String, val mediationProvider: String?) {

    class Builder internal constructor(private val sdkKey: String) {
        private var mediationProvider: String? = null

        fun setMediationProvider(mediationProvider: String): Builder = apply { this.mediationProvider = mediationProvider }

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context): Builder = Builder(sdkKey)
    }
}
