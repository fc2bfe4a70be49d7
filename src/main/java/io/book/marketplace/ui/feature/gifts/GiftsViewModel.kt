/*
 * Keeps the gifts screen's GiftsState up to date by merging profile data and the gifts
 * repository's loadable stream, and turns user actions into state changes, one-shot navigation
 * signals and claim requests. Collectors started in init write into state. Action handlers read
 * currentState and launch claim or ad coroutines in viewModelScope. Helpers such as
 * DailyRewardsStateUpdater, RequestDailyRewardContinuation and CompleteLevelContinuation receive
 * this view model so they can change its state. Refreshed gift data reaches state only through the
 * observeGifts collector, because loadGiftsConfig ignores what updateConfig returns.
 */
package io.book.marketplace.ui.feature.gifts

import ads.AdsDialogState
import analytics.AdsTracker
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.base.invoke
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.ads.model.AdsTrackingData
import io.book.marketplace.domain.feature.gifts.model.LevelAction
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.ui.uikit.TimerConfig
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.UnitEvents
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.data.feature.ads.AdsRepository
import io.book.marketplace.data.feature.ads.GetAdsConfigCoroutine
import io.book.marketplace.data.feature.ads.ShowAdsInternalCoroutine
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.main.MainRoute
import io.book.marketplace.ui.feature.main.MainTabArgs
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import result.Result as Outcome

/**
 * observeProfileUseCase and setInitialStateEventBus are plain constructor parameters, used only
 * while init runs, so they are not kept as properties.
 */
class GiftsViewModel(
    observeProfileUseCase: ObserveProfileUseCase,
    val giftsRepository: GiftsRepository,
    private val adsRepository: AdsRepository,
    val analyticsManager: AnalyticsManager,
    private val audioBookManager: AudioBookManager,
    val inAppNotificationsRepository: InAppNotificationsRepository,
    private val adsTracking: AdsTracker,
    setInitialStateEventBus: MainTabArgs
) : StateViewModel<GiftsState>(
    GiftsState.INITIAL
) {

    /**
     * Each of these four fields is a payload-free signal for the UI, fired through emitSignal from
     * the action handlers and from the tab-reselection stream.
     */
    val openGiftsLevelsEvent = UnitEvents()
    val openEditProfileEvent = UnitEvents()
    val openSignInEvent = UnitEvents()
    val scrollToTopEvent = UnitEvents()

    /**
     * All three collectors start at construction and run in viewModelScope, so they stop when the
     * view model is cleared.
     */
    init {
        // Failures are ignored and nulls dropped. Only a changed profile updates the profile fields.
        updateStateOnEach(
            { profile ->
                copy(
                    isAnonymousUser = profile.isAnonymous,
                    hasSubscription = profile.info.hasSubscription,
                    coinsBalance = profile.info.wallet.main,
                )
            },
            observeProfileUseCase()
                .ignoreExceptions()
                .filterNotNull()
                .distinctUntilChanged()
        )

        // Each Loadable is mapped onto the loading and error flags. A Success carries a pair whose
        // first part is the gifts config and whose second part is optional level data.
        giftsRepository.observeGifts()
            .onEach { loadable ->
                when (loadable) {
                    // Initial and Loading leave the existing content in place, show the
                    // non-blocking spinner and clear any earlier error.
                    Loadable.Initial, Loadable.Loading -> {
                        reduceState { copy(loadingType = ExecutionMode.NON_BLOCKING, isError = false) }
                    }

                    is Loadable.Error -> {
                        // Only the flags change on error, so previously loaded content stays in
                        // state.
                        reduceState { copy(loadingType = null, isError = true) }
                    }

                    is Loadable.Success -> {
                        // Inside with, the config is the receiver, so resetAt and
                        // dailyCheckinGiftConfig are read from it. The updater gets the view model
                        // through this@GiftsViewModel and the config through this.
                        with(loadable.value.first) {
                            // The reset time only matters while the daily bonus is not available yet
                            val dailyRewardsResetAt = if (dailyCheckinGiftConfig.isDailyBonusAvailable) {
                                // For example, with the bonus available the reset time is null.
                                // Otherwise the config's resetAt is passed to the updater.
                                null
                            } else {
                                resetAt
                            }
                            reduceState(DailyRewardsStateUpdater(dailyRewardsResetAt, this@GiftsViewModel, this))
                        }

                        // This runs after the daily-rewards update and replaces currentLevel on
                        // every Success, so a null second part clears the level.
                        reduceState {
                            copy(
                                loadingType = null,
                                isError = false,
                                currentLevel = loadable.value.second?.currentLevel
                            )
                        }
                    }
                }
            }
            .ignoreExceptions()
            .launchIn(viewModelScope)

        // The gifts tab selected again scrolls the list back to the top.
        setInitialStateEventBus.events
            .asSharedFlow()
            .filter { it == MainRoute.GiftsRoute }
            .onEach { scrollToTopEvent.emitSignal() }
            .launchIn(viewModelScope)
    }

    /**
     * The launch result is not observed, and each call starts its own request. Retry, the check-in
     * timer, screen show and an ad reward all come here.
     */
    fun loadGiftsConfig() {
        viewModelScope.launch {
            giftsRepository.updateConfig()
        }
    }

    /**
     * Runs the rewarded-ad flow: it fetches the ad config, stops audio, then either shows an ad or
     * opens the ads dialog.
     */
    fun showAds() {
        // While a post-reward delay timer is set, the call is ignored. LaunchDelayTimerCoroutine
        // clears it.
        if (currentState.adDelayTimer != null) return
        // The spinner is raised before the config request. Each branch below clears it.
        reduceState { copy(loadingType = ExecutionMode.NON_BLOCKING) }

        viewModelScope.launch {
            // Outcome is the alias for result.Result. Only its Success and Failure cases are
            // handled.
            when (val adsResult = GetAdsConfigCoroutine(adsRepository)()) {
                is Outcome.Success -> {
                    val config = adsResult.value

                    // The fetched config is stored before any ad is shown, whether or not an ad is
                    // available.
                    reduceState { copy(loadingType = null, adsConfig = config) }

                    // Playback stops even when no ad turns out to be available, because this comes
                    // before the availability check.
                    audioBookManager.stopPlayback()

                    if (config.isAdAvailable()) {
                        ShowAdsInternalCoroutine(
                            adsRepository,
                            object : AdsRepository.AdsEventListener {
                                // onError and onFailed both open the error dialog, but only
                                // onError reports the error code to tracking.
                                override fun onError(errorCode: Int) {
                                    adsTracking.trackError(errorCode, ANALYTICS_PAGE)
                                    reduceState { copy(showErrorDialog = true) }
                                }

                                override fun onHidden(adsData: AdsTrackingData) {
                                    adsTracking.trackHidden(ANALYTICS_PAGE, adsData, null)
                                }

                                override fun onDisplayed(adsData: AdsTrackingData) {
                                    adsTracking.trackDisplayed(ANALYTICS_PAGE, adsData, null)
                                }

                                override fun onClicked(adsData: AdsTrackingData) {
                                    adsTracking.trackClicked(ANALYTICS_PAGE, adsData, null)
                                }

                                override fun onFailed() {
                                    reduceState { copy(showErrorDialog = true) }
                                }

                                override fun onRewarded(adsData: AdsTrackingData) {
                                    // The counter is built from the config captured at launch, not
                                    // from the current state. For example, adShownCounter 2
                                    // becomes 3; if isAdAvailable is still true, a 5000 ms timer
                                    // is set, otherwise the timer is null.
                                    val currentConfig = config.copy(
                                        adShownCounter = config.adShownCounter + 1
                                    )
                                    // Next ad is allowed five seconds from now; the timer counts
                                    // down in milliseconds.
                                    val reloadTimer = if (currentConfig.isAdAvailable()) {
                                        TimerConfig(AD_DELAY_MILLIS) {}
                                    } else {
                                        null
                                    }

                                    // The dialog's second argument is true exactly when the
                                    // updated config allows no further ad.
                                    reduceState {
                                        copy(
                                            adsConfig = currentConfig,
                                            adDelayTimer = reloadTimer,
                                            showAdsDialog = AdsDialogState(currentConfig, !currentConfig.isAdAvailable()),
                                        )
                                    }
                                    // The timer coroutine starts only when a timer was created.
                                    // Until it clears adDelayTimer, showAds returns at its first
                                    // check.
                                    reloadTimer?.let {
                                        viewModelScope.launch { LaunchDelayTimerCoroutine(this@GiftsViewModel)(this) }
                                    }

                                    // After a reward, the gifts config is requested again.
                                    loadGiftsConfig()
                                }
                            },
                            AD_UNIT_ID,
                            ANALYTICS_PAGE,
                        )()
                    } else {
                        // With no ad available, the config is kept in a dialog state, which
                        // counts down to the limit's reset.
                        reduceState { copy(showAdsDialog = AdsDialogState(config, true)) }
                    }
                }

                is Outcome.Failure -> {
                    // A failed config fetch clears the spinner and opens the error dialog, and no
                    // ad is attempted.
                    reduceState { copy(loadingType = null, showErrorDialog = true) }
                }
            }
        }
    }

    /**
     * Level task actions that stay on this screen; the route handles the ones that leave it.
     */
    fun onLevelAction(action: LevelAction) {
        // LevelAction values other than PROFILE and DAILY_BONUS do nothing here.
        when (action) {
            // Anonymous users are sent to sign-in, signed-in users to the profile editor.
            LevelAction.PROFILE -> if (currentState.isAnonymousUser) {
                openSignInEvent.emitSignal()
            } else {
                openEditProfileEvent.emitSignal()
            }

            LevelAction.DAILY_BONUS -> scrollToTopEvent.emitSignal()
            else -> Unit
        }
    }

    fun onAction(action: GiftsAction) {
        when (action) {
            // The page-open event is logged each time this action arrives, not just once per view
            // model.
            GiftsAction.OnScreenShown -> {
                analyticsManager.logPageOpen(null, ANALYTICS_PAGE)
                loadGiftsConfig()
            }

            GiftsAction.RetryLoadContent -> {
                // The error flag is cleared right away, so the error view hides before the
                // repository emits Loading.
                reduceState { copy(isError = false) }
                loadGiftsConfig()
            }

            GiftsAction.OnCheckinTimerFinished -> {
                loadGiftsConfig()
            }

            GiftsAction.OnCheckinClick -> {
                // The gift right after the last received one, or the last gift of the list
                currentState.dailyCheckinGifts?.let { gifts ->
                    gifts.getOrElse(gifts.indexOfLast { it.isReceived } + 1) { gifts.lastOrNull() }
                }?.let {
                    // Worked case: with received flags true, true, false, indexOfLast gives 1 and
                    // the gift at index 2 is chosen. With none received, index 0 is chosen. With
                    // all received, the index equals the size, so the last gift is used. A null or
                    // empty list logs nothing and sends no request.
                    analyticsManager.logEvent(
                        "click_get_daily_bonus",
                        ANALYTICS_PAGE,
                        mapOf(
                            "day" to Event.Param.IntParam(it.dayCount),
                            "coins" to Event.Param.IntParam(it.reward)
                        )
                    )
                    viewModelScope.launch {
                        // The chosen gift is passed whole, and the event above is logged before
                        // this request starts.
                        RequestDailyRewardContinuation(this@GiftsViewModel, it)()
                    }
                }
            }

            // Both actions only close the daily reward dialog here.
            GiftsAction.DismissDailyRewardDialog, GiftsAction.OpenBuySubscription -> {
                reduceState { copy(showDailyRewardDialog = null) }
            }

            is GiftsAction.OnGiftSelected -> {
                val gift = action.gift
                // Only a gift that is already completed is claimed. Unfinished and received gifts
                // are ignored.
                if (gift.status.isCompleted) {
                    viewModelScope.launch {
                        // The gift's id and the gift itself are both passed to the continuation.
                        RequestDailyReadingGiftContinuation(this@GiftsViewModel, gift.id, gift)()
                    }
                }
            }

            is GiftsAction.OnCommunityGiftClick -> {
                // The spinner is raised here, and CommunityBonusCoroutine receives the launched
                // coroutine's scope.
                val gift = action.communityGift
                // The claim is tracked before the claim request is launched.
                reduceState { copy(loadingType = ExecutionMode.NON_BLOCKING) }
                analyticsManager.logGetBonus(gift.bonus, gift.id)
                viewModelScope.launch {
                    CommunityBonusCoroutine(this@GiftsViewModel, gift)(this)
                }
            }

            GiftsAction.ShareGifts -> {
                // Sharing only closes the community bonus dialog here.
                reduceState { copy(showCommunityBonusDialog = null) }
            }

            GiftsAction.OnAllLevelsClick -> {
                // The event carries no parameters beyond the page name.
                analyticsManager.logEvent("click_see_all", ANALYTICS_PAGE, emptyMap())
                openGiftsLevelsEvent.emitSignal()
            }

            GiftsAction.OnLevelClick -> {
                val level = currentState.currentLevel
                // The level reward is claimed only when a level is present and completed.
                if (level != null && level.isCompleted) {
                    viewModelScope.launch {
                        // The level is taken from the state snapshot at click time, not re-read
                        // inside the coroutine.
                        CompleteLevelContinuation(this@GiftsViewModel, level)()
                    }
                }
            }

            GiftsAction.DismissGiftLevelRewardDialog -> {
                reduceState { copy(showGiftLevelRewardDialog = null) }
            }

            GiftsAction.OnWatchAdClick -> {
                showAds()
            }

            GiftsAction.AdsRewarded -> {
                // Nothing happens when no ads dialog is open. Otherwise the dialog closes first,
                // then another ad is requested if the dialog's config allows one. A press within
                // the five-second delay only closes the dialog, because showAds returns early.
                currentState.showAdsDialog?.let {
                    reduceState { copy(showAdsDialog = null) }
                    if (it.adsConfig.isAdAvailable()) {
                        showAds()
                    }
                }
            }

            GiftsAction.DismissAdsDialog -> {
                reduceState { copy(showAdsDialog = null) }
            }

            GiftsAction.DismissErrorDialog -> {
                reduceState { copy(showErrorDialog = false) }
            }

            GiftsAction.OnLoginClick -> {
                openSignInEvent.emitSignal()
            }

            // openWeeklyRating is cleared once the UI reports it opened, so the request is handled
            // only once.
            GiftsAction.OnWeeklyRatingOpened -> {
                reduceState { copy(openWeeklyRating = null) }
            }

            else -> {
            }
        }
    }

    /**
     * ANALYTICS_PAGE tags every page, event and ad-tracking call made here. AD_DELAY_MILLIS is
     * 5_000 ms, that is, five seconds between rewarded ads.
     */
    internal companion object {
        const val ANALYTICS_PAGE = "gifts"
        const val AD_UNIT_ID = "17935310e0ec6d8e"
        const val AD_DELAY_MILLIS = 5_000L
    }
}
