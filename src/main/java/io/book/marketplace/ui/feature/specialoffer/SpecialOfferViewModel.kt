package io.book.marketplace.ui.feature.specialoffer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.replenishment.model.PackageStrategy
import io.book.marketplace.domain.feature.specialoffer.SetSpecialOfferDeclineDateUseCase
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.UiDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository

class SpecialOfferViewModel(
    savedStateHandle: SavedStateHandle,
    private val externalScope: CoroutineScope,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val setSpecialOfferDeclineDateUseCase: SetSpecialOfferDeclineDateUseCase,
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val observableUseCaseExecutor: SafeUseCaseExecutor,
    private val billingManager: BillingManager,
    private val tracking: OfferAnalytics,
) : StateViewModel<SpecialOfferState>(SpecialOfferState.DEFAULT) {

    /**
     * Seeded from the current state so collectors get a model before the first emission.
     */
    override val uiStateFlow = stateFlow
        .map { it.toModel() }
        .stateInScope(
            scope = viewModelScope,
            model = currentState.toModel()
        )

    /**
     * Throws while the view model is built if "screen_context" is missing from the saved state.
     */
    private val screenContext = requireNotNull(savedStateHandle.get<UiDestination>("screen_context"))

    init {
        reduceState { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // A failed result or a null profile throws here, and the catch below closes the
                // screen.
                val info = observableUseCaseExecutor.execute(subscribeToProfileUpdatesUseCase, NoParam).getOrThrow()!!.info

                if (!info.isSpecialOfferAvailable) {
                    reduceState { it.copy(error = null, isClosed = true) }
                    return@launch
                }

                // first() throws when no special-offer package is returned, so an empty list
                // closes the screen through the catch below.
                val purchasePackage = billingManager.getPurchasePackages(PackageStrategy.SPECIAL_OFFER).getOrThrow().first()

                reduceState { state ->
                    state.copy(
                        error = null,
                        purchasePackage = purchasePackage,
                    )
                }
            } catch (e: Throwable) {
                // Any failure closes the screen with error left null, so no error is shown to the
                // user.
                reduceState { it.copy(error = null, isClosed = true) }
            }
        }
    }

    // Runs in the external scope so the notification is still delivered after the screen is gone.
    fun sendNotification(coins: Int) {
        externalScope.launch {
            inAppNotificationsRepository.publish(InAppNotification.AccountCredited(coins))
        }
    }
}
