// Stand-in for AppLovin MAX's ad, error and reward types (see MaxRewardedAd: no ad network here).
package com.applovin.mediation

interface MaxAd {
    val adUnitId: String
    val networkName: String
    val revenue: Double
    val revenuePrecision: String
}

interface MaxError {
    val code: Int
    val message: String
}

interface MaxReward {
    val label: String
    val amount: Int
}

interface MaxAdListener {
    fun onAdLoaded(adsData: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(adsData: MaxAd)
    fun onAdDisplayFailed(adsData: MaxAd, error: MaxError)
    fun onAdHidden(adsData: MaxAd)
    fun onAdClicked(adsData: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(adsData: MaxAd, reward: MaxReward)
}
