// Stand-in for the AppsFlyer SDK (af-android-sdk): no attribution server here. It keeps the ids
// and events it is given, reports every install as organic once started, and hands deep links to the subscriber only when one is delivered
// locally through [deliverDeepLink] (an opened link); nothing is fetched.
package com.appsflyer

import android.content.Context
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(data: MutableMap<String, Any>?)
    fun onConversionDataFail(error: String?)
    fun onAppOpenAttribution(data: MutableMap<String, String>?)
    fun onAttributionFailure(error: String?)
}

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var customerUserId: String? = null
        private set
    var started = false
        private set
    private var deepLinkListener: DeepLinkListener? = null
    private var conversionListener: AppsFlyerConversionListener? = null

    /** Events logged, in order: name to values. */
    val loggedEvents = mutableListOf<Pair<String, Map<String, Any>?>>()

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.conversionListener = conversionListener
        return this
    }

    fun start(context: Context) {
        started = true
        // No attribution server: the install came from no campaign.
        conversionListener?.onConversionDataSuccess(mutableMapOf("af_status" to "Organic"))
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun setAppInviteOneLink(oneLinkId: String?) {}

    fun updateServerUninstallToken(context: Context, token: String?) {}

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        loggedEvents += eventName to eventValues
    }

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    /** Hands an opened link to the subscriber, as the SDK does when the app is opened from one. */
    fun deliverDeepLink(deepLinkValue: String, campaignId: String? = null, mediaSource: String? = null) {
        deepLinkListener?.onDeepLinking(
            DeepLinkResult(DeepLinkResult.Status.FOUND, DeepLink(deepLinkValue, campaignId, mediaSource), null)
        )
    }

    companion object {
        private val shared by lazy { AppsFlyerLib() }

        @JvmStatic
        fun getInstance(): AppsFlyerLib = shared
    }
}
