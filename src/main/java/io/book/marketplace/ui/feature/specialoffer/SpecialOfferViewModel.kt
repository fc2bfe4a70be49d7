/*
 * Drives the special-offer screen. On creation it reads the profile and closes the screen if the
 * offer is unavailable; otherwise it loads the first special-offer purchase package into state.
 * submitAction handles each user intent: it toggles the exit dialog, retries the load, or starts
 * the accept and close flows, passing them the view model itself. All state changes go through
 * reduceState, and uiStateFlow maps each state to the content the UI shows.
 */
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
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import result.getOrThrow
import io.book.marketplace.ui.common.UiDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository

class SpecialOfferViewModel(
    savedStateHandle: SavedStateHandle,
    internal val externalScope: CoroutineScope,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    internal val setSpecialOfferDeclineDateUseCase: SetSpecialOfferDeclineDateUseCase,
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val observableUseCaseExecutor: SafeUseCaseExecutor,
    internal val billingManager: BillingManager,
    internal val tracking: OfferAnalytics,
) : StateViewModel<SpecialOfferState>(SpecialOfferState.DEFAULT) {

    /**
     * The flow starts with the current state's content, so the UI has a value before the first
     * mapped emission.
     */
    val uiStateFlow = stateFlow
        .map { it.toContent() }
        .stateInScope(
            scope = viewModelScope,
            initialValue = currentState.toContent()
        )

    /**
     * Construction fails if the screen_context argument is absent, and valueOf throws if the
     * string names no UiDestination.
     */
    private val screenContext = UiDestination.valueOf(requireNotNull(savedStateHandle.get<String>("screen_context")))

    /**
     * Loading starts as soon as the view model is built, after the properties above are
     * initialized.
     */
    init {
        loadOffer()
    }

    private fun loadOffer() {
        // The loading mode is set before the coroutine launches, so progress shows at once; a
        // retry resets it the same way.
        reduceState { copy(loading = ExecutionMode.NON_BLOCKING) }
        viewModelScope.launch {
            try {
                // getOrThrow and !! turn a failed or null profile result into an exception, which
                // the catch below handles.
                val info = observableUseCaseExecutor.execute(subscribeToProfileUpdatesUseCase, NoParam).getOrThrow()!!.info

                if (!info.isSpecialOfferAvailable) {
                    reduceState { copy(loading = null, closeScreen = true) }
                    return@launch
                }

                // first() throws on an empty package list, which also reaches the catch and closes
                // the screen.
                val purchasePackage = billingManager.getPurchasePackages(PackageStrategy.SPECIAL_OFFER).getOrThrow().first()

                reduceState {
                    copy(
                        loading = null,
                        purchasePackage = purchasePackage,
                    )
                }
            } catch (e: Throwable) {
                // Every failure clears loading and closes the screen instead of showing an error
                // state.
                reduceState { copy(loading = null, closeScreen = true) }
            }
        }
    }

    /**
     * Back asks before leaving; leaving records the decline date so the offer waits for its reset.
     */
    fun submitAction(intent: SpecialOfferIntent) {
        when (intent) {
            is SpecialOfferIntent.ActivityIntent -> {
                // Does nothing until a package has loaded, so taps during loading or after a
                // failed load are dropped.
                val purchasePackage = currentState.purchasePackage ?: return
                viewModelScope.launch { acceptOffer(this@SpecialOfferViewModel, intent.activity, purchasePackage) }
            }
            SpecialOfferIntent.RetryIntent -> loadOffer()
            SpecialOfferIntent.BackIntent -> reduceState { copy(showExitDialog = true) }
            SpecialOfferIntent.RestoreIntent -> reduceState { copy(showExitDialog = false) }
            SpecialOfferIntent.CloseIntent -> viewModelScope.launch {
                confirmCloseScreen(this@SpecialOfferViewModel)
                // The dialog is hidden and the screen closed only after confirmCloseScreen
                // returns.
                reduceState { copy(showExitDialog = false, closeScreen = true) }
            }
            // These intents need no handling here.
            SpecialOfferIntent.PurchaseIntent, SpecialOfferIntent.RefreshIntent -> Unit
        }
    }

    // Runs in the external scope so the notification is still delivered after the screen is gone.
    fun sendNotification(coins: Int) {
        externalScope.launch {
            inAppNotificationsRepository.publish(InAppNotification.AccountCredited(coins))
        }
    }
}
