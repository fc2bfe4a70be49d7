// Stand-in for AppLovin MAX's rewarded ad: no ad network here. loadAd() loads at once; showAd()
// displays, rewards and hides at once, calling the listener in the SDK's order (loaded, displayed,
// rewarded, hidden), so the app's reward path runs. A reward is also reported to the backend
// stand-in as the network's server-to-server callback, for the SDK's user id and the custom data.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinSdk
import backend.handlers.rewardedAdWatched

class MaxRewardedAd private constructor(private val adUnitId: String, private val sdk: AppLovinSdk) {
    private var listener: MaxRewardedAdListener? = null
    private var loadedAd: MaxAd? = null

    val isReady: Boolean
        get() = loadedAd != null

    fun setListener(listener: MaxRewardedAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        val ad = LocalAd(adUnitId)
        loadedAd = ad
        listener?.onAdLoaded(ad)
    }

    fun showAd() = showAd(null, null)

    fun showAd(placement: String?) = showAd(placement, null)

    fun showAd(placement: String?, customData: String?) {
        val ad = loadedAd ?: return
        loadedAd = null
        rewardedAdWatched(sdk.settings.userIdentifier, customData)
        listener?.let {
            it.onAdDisplayed(ad)
            it.onUserRewarded(ad, LocalReward)
            it.onAdHidden(ad)
        }
    }

    private class LocalAd(override val adUnitId: String) : MaxAd {
        override val networkName = "local"
        override val revenue = 0.0
        override val revenuePrecision = "exact"
    }

    private object LocalReward : MaxReward {
        override val label = ""
        override val amount = 0
    }

    companion object {
        private val instances = mutableMapOf<String, MaxRewardedAd>()

        @JvmStatic
        @Synchronized
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId, AppLovinSdk.getInstance(activity)) }
    }
}
