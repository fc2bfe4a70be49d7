/*
 * Holds the shared rewarded-ad state: a lazily created AppLovinSdk, the current user id, and the
 * collaborators that other ad classes reach through this object. checkInitialization creates the
 * SDK under a mutex and then copies any stored user id into its settings. Because of that,
 * updateUserId may be called before or after initialization. init prepares and loads one rewarded
 * ad per unit id, wrapping failures in Result.
 */
package io.book.marketplace.data.feature.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import io.book.marketplace.data.feature.ads.mapper.AdsConfigMapper
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.ads.model.AdsTrackingData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import platform.ActivityProvider
import result.Result

class AdsRepository(
    val externalScope: CoroutineScope,
    val functions: Functions,
    val appLovinSdkConfigurator: AppLovinInitializer,
    val cpmManager: CmpManager,
    val activityProvider: ActivityProvider,
    val adsConfigMapper: AdsConfigMapper,
    val dispatchers: CoroutineDispatchers,
    val logger: Logger
) {
    /**
     * Stays null until the first checkInitialization, and applyUserIdentifier does nothing while
     * it is null.
     */
    private var appLovinSdk: AppLovinSdk? = null
    private var userId: UserId? = null

    // Serializes SDK initialization
    private val initJob = Mutex()

    /**
     * Consent needs a live activity; when there is none, a failure is returned and the consent
     * manager is not called.
     */
    suspend fun checkUserConsent(): kotlin.Result<Unit> {
        val activity = activityProvider.activity
        if (activity == null) {
            return kotlin.Result.failure(IllegalStateException("Current activity is null."))
        }
        return cpmManager.checkUserConsent(activity)
    }

    suspend fun checkInitialization() {
        // The lock makes concurrent callers wait, so a null SDK is created only once; the
        // identifier is applied after the lock is released.
        initJob.withLock {
            if (appLovinSdk == null) {
                appLovinSdk = appLovinSdkConfigurator.initialize()
            } else if (appLovinSdk!!.isInitialized == false) {
                appLovinSdkConfigurator.initialize()
            }
        }

        applyUserIdentifier()
    }

    interface AdsEventListener {
        fun onError(errorCode: Int)

        fun onClicked(adsData: AdsTrackingData)

        fun onDisplayed(adsData: AdsTrackingData)

        fun onHidden(adsData: AdsTrackingData)

        fun onRewarded(adsData: AdsTrackingData)

        fun onFailed()
    }

    /**
     * Copies network name, revenue and revenue precision for the listener callbacks.
     */
    fun MaxAd.toTrackingData(): AdsTrackingData {
        return AdsTrackingData(
            networkName = networkName,
            revenue = revenue,
            revenuePrecision = revenuePrecision
        )
    }

    /**
     * An id is skipped when the current activity is null, and the result is still Success.
     * CancellationException is rethrown so coroutine cancellation still propagates.
     */
    suspend fun init(adUnitIds: List<String>): Result<Unit> = try {
        checkInitialization()

        adUnitIds.forEach { id ->
            val activity = activityProvider.activity
            val rewardedAd = activity?.let { MaxRewardedAd.getInstance(id, it) }
            rewardedAd?.loadAd()
        }
        Result.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Failure(e)
    }

    /** Keeps the profile id and hands it to the SDK once the SDK exists. */
    fun updateUserId(profileId: UserId) {
        userId = profileId
        applyUserIdentifier()
    }

    private fun applyUserIdentifier() {
        // Writes only when both the id and the SDK exist and the value differs; runCatching
        // absorbs exceptions from settings.
        userId?.value?.let { value ->
            appLovinSdk?.runCatching {
                if (settings.userIdentifier != value) {
                    settings.userIdentifier = value
                }
            }
        }
    }
}
