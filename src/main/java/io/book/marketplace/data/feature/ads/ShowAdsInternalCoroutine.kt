/*
 * Shows one rewarded ad for a unit id and reports its lifecycle to an AdsEventListener. The steps
 * run in a fixed order: the SDK is initialized, consent is checked, and an activity must exist
 * before the ad instance is fetched. Any of these steps that fails calls onFailed and returns. The
 * listener is attached before loadAd so that onAdLoaded triggers the show call, and later events
 * are mapped to tracking data.
 */
package io.book.marketplace.data.feature.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class ShowAdsInternalCoroutine(
    private val repository: AdsRepository,
    private val listener: AdsRepository.AdsEventListener,
    private val unitId: String,
    private val customData: String?
) {

    suspend operator fun invoke() {
        with(repository) {
            checkInitialization()

            // Abort if the consent check fails
            checkUserConsent().onFailure {
                listener.onFailed()
                // This non-local return from the onFailure lambda exits invoke, so no ad is
                // requested without consent.
                return
            }

            val activity = activityProvider.activity
            val rewardedAd = activity?.let { MaxRewardedAd.getInstance(unitId, it) }
            if (rewardedAd == null) {
                logger.logError("Don't show Ad because current activity is null.", null)
                listener.onFailed()
                return
            }

            rewardedAd.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(adsData: MaxAd) {
                    // Without custom data the plain showAd is used; otherwise the unit id and the
                    // custom data go to the two-argument showAd.
                    if (customData == null) {
                        rewardedAd.showAd()
                    } else {
                        rewardedAd.showAd(unitId, customData)
                    }
                }

                override fun onAdDisplayed(adsData: MaxAd) {
                    listener.onDisplayed(adsData.toTrackingData())
                }

                override fun onAdClicked(adsData: MaxAd) {
                    listener.onClicked(adsData.toTrackingData())
                }

                override fun onAdHidden(adsData: MaxAd) {
                    listener.onHidden(adsData.toTrackingData())
                }

                // Load failures and display failures both surface as onError with the SDK's error
                // code; onFailed is not called from these callbacks.
                override fun onAdLoadFailed(adsData: String, adsError: MaxError) {
                    listener.onError(adsError.code)
                }

                override fun onAdDisplayFailed(adsData: MaxAd, adsError: MaxError) {
                    listener.onError(adsError.code)
                }

                override fun onUserRewarded(adsData: MaxAd, adsError: MaxReward) {
                    listener.onRewarded(adsData.toTrackingData())
                }
            })
            rewardedAd.loadAd()
        }
    }
}
