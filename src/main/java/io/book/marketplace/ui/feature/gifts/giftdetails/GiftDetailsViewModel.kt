/*
 * Drives a gift details screen by reading the gift id from saved navigation state, loading the
 * gifts config on creation and mapping the chosen gift into a UI model kept in GiftDetailsState.
 * User actions arrive through handleAction. Depending on the action, and on the loaded gift's
 * status and action, it updates state fields or starts coroutines that send an email confirmation
 * or claim the reward. All results flow back through setState, so the screen observes one state
 * object, and clicks are ignored until a gift has loaded.
 */
package io.book.marketplace.ui.feature.gifts.giftdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.domain.feature.auth.SendEmailConfirmationUseCase
import io.book.marketplace.domain.feature.gifts.GiftsRepository
import io.book.marketplace.domain.feature.gifts.model.Gift
import io.book.marketplace.domain.feature.gifts.model.getGift
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel as BaseViewModel
import io.book.marketplace.ui.feature.gifts.GiftUiModelMapper

import kotlinx.coroutines.launch

class GiftDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val giftsRepository: GiftsRepository,
    private val sendEmailConfirmationUseCase: SendEmailConfirmationUseCase,
    private val giftsUiModelMapper: GiftUiModelMapper,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel<GiftDetailsState>(defaultState = GiftDetailsState.Default) {

    /**
     * The "gift_id" key must be present in the saved state; if it is missing, the !! throws while
     * the ViewModel is being constructed.
     */
    private val giftId: Gift.Id = savedStateHandle.get<Gift.Id>("gift_id")!!

    init {
        loadGift()
    }

    private fun loadGift() {
        // Loading is set before the request starts, so a Retry after an error returns the screen
        // to Loading.
        setState { copy(gift = Loadable.Loading()) }
        viewModelScope.launch {
            // If the mapper yields null for this id, checkNotNull throws inside the success branch
            // instead of producing an Error state.
            giftsRepository.getConfig()
                .onSuccess { config ->
                    val gift = getGift(config, giftId)
                        .let { giftsUiModelMapper.map(it) }
                        .let(::checkNotNull)

                    setState {
                        copy(gift = Loadable.Success(gift))
                    }
                }
                .onFailure { exception ->
                    setState {
                        copy(gift = Loadable.Error(exception))
                    }
                }
        }
    }

    fun handleAction(action: GiftDetailsAction) {
        when (action) {
            GiftDetailsAction.Retry -> loadGift()
            GiftDetailsAction.Dismiss -> setState { copy(dismissState = true) }
            // Back clears the loaded gift instead of setting a flag.
            GiftDetailsAction.Back -> setState { copy(gift = Loadable.Uninitialized) }
            // When getOrNull finds no loaded gift in the current state, the click is ignored.
            GiftDetailsAction.Click -> state.gift.getOrNull()?.data?.let { gift ->
                when (gift.status) {
                    // An in-progress gift with no action does nothing, and the first three actions
                    // only record a target for the screen to navigate to.
                    Gift.Status.IN_PROGRESS -> gift.action?.let { action ->
                        when (action) {
                            Gift.Action.LOGIN -> setState { copy(actionTarget = GiftActionTarget.LOGIN) }
                            Gift.Action.EDIT_PROFILE -> setState { copy(actionTarget = GiftActionTarget.EDIT_PROFILE) }
                            Gift.Action.TOP_UP -> setState { copy(actionTarget = GiftActionTarget.TOP_UP) }
                            // Email confirmation runs in the background and reports its outcome
                            // through emailSendState, not actionTarget.
                            Gift.Action.SEND_EMAIL_CONFIRMATION -> viewModelScope.launch {
                                sendEmailConfirmationUseCase()
                                    .onSuccess {
                                        setState { copy(emailSendState = Loadable.Success(Unit)) }
                                    }
                                    .onFailure { exception ->
                                        setState { copy(emailSendState = Loadable.Error(exception)) }
                                    }
                            }
                        }
                    }
                    Gift.Status.COMPLETED -> state.gift.getOrNull()?.data?.let { gift ->
                        val giftId = gift.id.internalId
                        val giftDollars = gift.rewardCount
                        // The analytics event is sent before the claim request, so it is recorded
                        // even if the claim later fails.
                        analyticsManager.trackGiftReward(giftDollars, giftId)

                        viewModelScope.launch {
                            giftsRepository.claim(gift.id)
                                .onSuccess {
                                    setState { copy(rewardState = Loadable.Success(Unit)) }
                                }
                                .onFailure { exception ->
                                    setState { copy(rewardState = Loadable.Error(exception)) }
                                }
                        }
                    }
                    // Clicks on already received gifts have no effect.
                    Gift.Status.RECEIVED -> Unit
                }
            }
        }
    }
}
