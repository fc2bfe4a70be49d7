/*
 * Holds leaderboard data in a mutable state flow and exposes it two ways: as a StateFlow of UI
 * models and as a per-second countdown to the period's expiry. refreshReaders runs once from init
 * and again on Close. It loads the profile first, then readers, rating position and the promo
 * flag, and merges them into state. onAction sends other actions to analytics, repository writes,
 * or state flags.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.data.feature.weeklyreaders.WeeklyReadersRepositoryImpl
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.valueOrNull
import kotlin.time.Duration.Companion.seconds

internal class WeeklyReadersViewModel(
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val sendUserEventUseCase: SendUserEventUseCase,
    private val observableUseCaseExecutor: SafeUseCaseExecutor,
    internal val weeklyReadersRepository: WeeklyReadersRepositoryImpl,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    internal val mutableState = MutableStateFlow(WeeklyReadersState.EMPTY)

    /**
     * The initial value is mapped from the current state, so collectors get a UI model before the
     * first upstream emission.
     */
    val state: StateFlow<WeeklyReaderState> = mutableState.map { it.toUiModel() }.stateInScope(
        scope = viewModelScope, initialValue = mutableState.value.toUiModel()
    )

    // Seconds left until the current leaderboard period expires
    @OptIn(ExperimentalCoroutinesApi::class)
    val expireTimes = mutableState
        .map { it.topWeeklyReaders?.expireAtTs }
        .map { expireAt ->
            val remainingDuration = expireAt?.let { (it - System.currentTimeMillis() / 1000) }
            // expireAtTs is compared in whole seconds, e.g. expireAt 1000 with a clock of 940 s
            // gives 60.
            remainingDuration
        }
        .flatMapLatest { remaining ->
            flow {
                // Every state update re-emits and flatMapLatest cancels the previous ticker, so
                // the countdown restarts from a fresh clock reading.
                emit(remaining)
                // With no expiry, a single null is emitted and the flow completes.
                remaining?.let {
                    var left = it
                    // The loop ends only by cancellation, so values keep decreasing past zero,
                    // e.g. 60, 59, … 0, -1.
                    while (true) {
                        delay(1.seconds)
                        left -= 1
                        emit(left)
                    }
                }
            }
        }

    init {
        refreshReaders()
    }

    internal suspend fun getMyProfile() =
        observableUseCaseExecutor.execute(subscribeToProfileUpdatesUseCase, NoParam).valueOrNull()

    internal fun refreshReaders() {
        viewModelScope.launch {
            val profile = getMyProfile()
            // Without a profile, none of the repository calls are made and the state is left
            // unchanged.
            if (profile != null) {
                val readers = weeklyReadersRepository.getTopReaders().getOrNull()
                val position = weeklyReadersRepository.getMyRatingPosition().getOrNull()
                // A failed read counts as already shown, so the promo stays hidden.
                val promoShown = weeklyReadersRepository.isPromoShown().getOrDefault(true)
                mutableState.update {
                    // Partial data still reaches the state, but the error flag is raised if either
                    // readers or position failed.
                    it.copy(
                        topWeeklyReaders = readers,
                        myProfile = profile,
                        myRatingPosition = position,
                        isError = readers == null || position == null,
                        showPromo = !promoShown,
                    )
                }
            }
        }
    }


    fun onAction(action: PromoAction) {
        when (action) {
            PromoAction.ViewAll -> viewModelScope.launch {
                analyticsManager.logPageOpen(null, "leaderboard")
                sendUserEventUseCase.execute("visit_weekly_contest")
            }

            PromoAction.Continue -> viewModelScope.launch {
                weeklyReadersRepository.setPromoShown()
            }

            PromoAction.Close -> refreshReaders()

            // Only hides the promo for this state; nothing is persisted here.
            PromoAction.Dismiss, PromoAction.Later -> mutableState.update {
                it.copy(showPromo = false)
            }

            is PromoAction.ReaderSelected -> {
                val sourceId = action.userId
                analyticsManager.trackEvent(
                    "click_user_profile", "leaderboard",
                    mapOf("user_id" to sourceId.value, "rating_position" to action.position),
                    false
                )
                // openProfile acts as a navigation signal; Retry resets it to null.
                mutableState.update {
                    it.copy(openProfile = sourceId)
                }
            }

            PromoAction.Retry -> mutableState.update {
                it.copy(openProfile = null)
            }
        }
    }
}
