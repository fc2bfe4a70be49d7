package io.book.marketplace.ui.feature.gifts

import adsdialog.AdsDialogState
import adstracking.AdsTracker
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.ads.model.AdsTrackingData
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.ui.uikit.TimerConfig
import io.book.marketplace.ui.common.LoadingState
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.main.MainTabArgs
import io.book.marketplace.ui.feature.main.giftsTabEvents
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import result.Result as Outcome

/**
 * Builds GiftsState from the gifts and profile streams and drives rewarded ads and gift claims.
 * The UnitEvents triggers carry one-off navigation signals to the screen.
 */
internal class GiftsViewModel(
    observeProfileUseCase: ObserveProfileUseCase,
    private val giftsRepository: GiftsRepository,
    private val adsRepository: AdsRepository,
    private val analyticsManager: AnalyticsManager,
    private val audioBookManager: AudioBookManager,
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val adsTracking: AdsTracker,
    setInitialStateEventBus: MainTabArgs
) : StateViewModel<GiftsState>(
    GiftsState()
) {

    val seeAllTrigger = UnitEvents()
    val claimGiftTrigger = UnitEvents()
    val claimAllTrigger = UnitEvents()
    val refreshTrigger = UnitEvents()

    init {
        // Failures are ignored and nulls dropped. Only a changed profile updates isAnonymousUser.
        observe(
            { profile -> reduceState { copy(isAnonymousUser = profile.isAnonymous) } },
            observeProfileUseCase()
                .ignoreExceptions()
                .filterNotNull()
                .distinctUntilChanged()
        )

        giftsRepository.observeGifts()
            .onEach { loadable ->
                when (loadable) {
                    // Initial and Loading both clear isError, so a reload hides an earlier error
                    // while the spinner shows.
                    Loadable.Initial, Loadable.Loading -> {
                        reduceState { copy(loadingState = LoadingState.NON_BLOCKING, isError = false) }
                    }

                    is Loadable.Error -> {
                        reduceState { copy(loadingState = null, isError = true) }
                    }

                    is Loadable.Success -> {
                        // A successful value is a pair: first holds the gifts config, and second
                        // may be null, which leaves currentLevel null.
                        with(loadable.value.first) {
                            // The reset time only matters while the daily bonus is not available yet
                            val resetAt = if (dailyCheckinGiftConfig.isDailyBonusAvailable) {
                                null
                            } else {
                                // This resetAt resolves to the receiver's property, because the
                                // local being declared is not yet in scope inside its own
                                // initializer.
                                resetAt
                            }
                            reduceState { copy(dailyRewardsResetAt = resetAt) }
                        }

                        reduceState {
                            copy(
                                loadingState = null,
                                isError = false,
                                currentLevel = loadable.value.second?.currentLevel
                            )
                        }
                    }
                }
            }
            .ignoreExceptions()
            .launchIn(viewModelScope)

        // Gifts-tab events from the main tab arguments are turned into refreshTrigger emissions
        // for the screen.
        setInitialStateEventBus.events
            .asSharedFlow()
            .giftsTabEvents()
            .onEach { emitEvent(refreshTrigger) }
            .launchIn(viewModelScope)
    }

    fun loadGiftsConfig() {
        viewModelScope.launch {
            giftsRepository.claimDailyBonus()
        }
    }

    fun showAds() {
        // While a post-reward delay timer is set, the call is ignored. The timer callback in
        // onUserRewarded is what clears it.
        if (getCurrentState().adDelayTimer != null) return
        // The spinner is raised before the consent check. Only the Failure branch below clears it
        // here.
        reduceState { copy(loadingState = LoadingState.NON_BLOCKING) }

        viewModelScope.launch {
            when (val adsResult = adsRepository.checkUserConsent()) {
                is Outcome.Success -> {
                    val config = adsResult.value

                    reduceState { copy(adsConfig = config) }

                    config.let {
                        // Any audiobook playback is stopped before an ad is requested, whether or
                        // not one is available.
                        audioBookManager.player?.stop()
                        adsTracking.trackAdAvailability("gifts", it.isAdAvailable)

                        if (it.isAdAvailable) {
                            adsRepository.init(
                                unitId = "YOUR_AD_UNIT_ID",
                                listener = object : AdsRepository.AdsEventListener {
                                    override fun onAdFailed(errorCode: Int) {
                                        adsTracking.trackAdFailed(errorCode, "gifts")
                                        reduceState { copy(showAdsDialog = true) }
                                    }

                                    override fun onAdHidden(data: AdsTrackingData) {
                                        adsTracking.trackAdHidden("gifts", data, null)
                                        reduceState { copy(showAdsDialog = false) }
                                    }

                                    override fun onAdDisplayed(data: AdsTrackingData) {
                                        adsTracking.trackAdDisplayed("gifts", data, null)
                                    }

                                    override fun onAdClicked(data: AdsTrackingData) {
                                        adsTracking.trackAdClicked("gifts", data, null)
                                    }

                                    override fun onAdUnavailable() {
                                        reduceState { copy(showErrorDialog = true) }
                                    }

                                    override fun onUserRewarded(data: AdsTrackingData) {
                                        // The counter grows from the config captured when showAds
                                        // ran, not from the current state's adsConfig.
                                        val currentConfig = config.copy(
                                            adShownCounter = config.adShownCounter + 1
                                        )
                                        // Next ad is allowed five seconds from now
                                        val reloadTimer = if (currentConfig.isAdAvailable) {
                                            // Seconds since the epoch plus five, e.g. 12_345_678
                                            // ms gives 12_345 + 5 = 12_350. The callback clears
                                            // adDelayTimer once that moment passes, which unblocks
                                            // showAds.
                                            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + 5L
                                        } else {
                                            null
                                        }.let { seconds ->
                                            seconds?.let {
                                                TimerConfig(it) {
                                                    reduceState { copy(adDelayTimer = null) }
                                                }
                                            }
                                        }

                                        reduceState {
                                            copy(
                                                adsConfig = currentConfig,
                                                adDelayTimer = reloadTimer
                                            )
                                        }

                                        // After a reward, the daily check-in config is requested
                                        // again.
                                        viewModelScope.launch {
                                            giftsRepository.getDailyCheckinConfig()
                                        }
                                    }
                                }
                            )
                        } else {
                            // With no ad available, the config is kept in a dialog state.
                            // ConfirmAdsDialog reads it back to decide whether to call showAds
                            // again.
                            reduceState { copy(adsDialogState = AdsDialogState(config, true)) }
                        }
                    }
                }

                is Outcome.Failure -> {
                    reduceState { copy(loadingState = null, showErrorDialog = true) }
                }
            }
        }
    }

    fun onAction(action: GiftsAction) {
        when (action) {
            GiftsAction.Dismiss -> {
                analyticsManager.trackEvent(null, "gifts")
                loadGiftsConfig()
            }

            GiftsAction.Retry -> {
                loadGiftsConfig()
            }

            GiftsAction.Refresh -> {
                loadGiftsConfig()
            }

            // When no gift is received, indexOfLast gives -1, so index 0 picks the first gift.
            // When all are received, the index equals the size and getOrElse falls back to the
            // last gift. A null or empty list claims nothing. Example: seven gifts with days 1–3
            // received gives index 3, the fourth gift.
            GiftsAction.ClaimGift -> {
                // The gift right after the last received one, or the last gift of the list
                getCurrentState().dailyCheckinGifts?.let { gifts ->
                    gifts.getOrElse(gifts.indexOfLast { it.isReceived } + 1) { gifts.lastOrNull() }
                }?.let {
                    analyticsManager.logEvent(
                        "click_get_daily_bonus",
                        "gifts",
                        mapOf(
                            "day" to Event.Param.IntValue(it.dayCount),
                            "coins" to Event.Param.IntValue(it.reward)
                        )
                    )
                    viewModelScope.launch {
                        giftsRepository.claimDailyCheckinGift(it.dayCount)
                    }
                }

            }

            is GiftsAction.Reload -> {
                showAds()
            }

            GiftsAction.Back -> {
                reduceState { copy(showAdsDialog = false) }
            }

            GiftsAction.RetryAfterError -> {
                reduceState { copy(isError = false) }
                loadGiftsConfig()
            }

            is GiftsAction.ClaimReadingGift -> {
                val gift = getCurrentState().dailyReadingGifts?.firstOrNull { it.id == action.id }
                // Only a gift with this id that is already completed is claimed. Unknown ids and
                // unfinished gifts are ignored.
                if (gift != null && gift.status.isCompleted) {
                    viewModelScope.launch {
                        giftsRepository.claimReadingGift(action.id)
                    }
                }
            }

            GiftsAction.ConfirmAdsDialog -> {
                // The dialog is dismissed in every case. showAds is retried only when the stored
                // config reports an ad as available.
                getCurrentState().adsDialogState?.let {
                    reduceState { copy(adsDialogState = null) }
                    if (it.config.isAdAvailable) {
                        showAds()
                    }
                }
            }

            GiftsAction.Close -> {
                reduceState { copy(showErrorDialog = false) }
            }

            GiftsAction.WeeklyRating -> {
                analyticsManager.logEvent("click_weekly_rating", "gifts", emptyMap())
                reduceState { copy(showWeeklyRatingDialog = true) }
            }

            is GiftsAction.ShareGift -> {
                val gift = action.gift
                // The community dialog is closed and the claim is tracked before the claim request
                // is launched.
                reduceState { copy(showCommunityBonusDialog = false) }
                analyticsManager.trackRewardClaimed(gift.bonus, gift.id)
                viewModelScope.launch {
                    giftsRepository.claimCommunityGift(gift.id)
                }
            }

            GiftsAction.OpenRules -> {
                // Anonymous users get claimAllTrigger, and signed-in users get claimGiftTrigger.
                if (getCurrentState().isAnonymousUser) {
                    emitEvent(claimAllTrigger)
                } else {
                    emitEvent(claimGiftTrigger)
                }
            }

            GiftsAction.OpenDailyReward -> {
                reduceState { copy(showDailyRewardDialog = true) }
            }

            GiftsAction.DismissBanner -> {
                reduceState { copy(showDailyRewardDialog = false) }
            }

            GiftsAction.WeeklyContest -> {
                analyticsManager.logEvent("click_see_all", "gifts", emptyMap())
                emitEvent(seeAllTrigger)
            }

            GiftsAction.ClaimLevelReward -> {
                val level = getCurrentState().currentLevel
                // The level reward is claimed and tracked only when a level is present and
                // completed.
                if (level != null && level.isCompleted) {
                    analyticsManager.trackRewardClaimed(level.reward, level.id)
                    viewModelScope.launch {
                        giftsRepository.claimLevelReward(level.id)
                    }
                }
            }

            GiftsAction.OpenCommunityBonus -> {
                reduceState { copy(showCommunityBonusDialog = true) }
            }

            else -> {
            }
        }
    }
}
