/*
 * Drives a subscription purchase screen. On creation it loads the server-side subscription status
 * and, unless the subscription is already purchased, looks up the store product, processes pending
 * subscription purchases and exposes the offer. Every change goes through reduceState on a
 * SubscriptionState, which state maps to screen content. A purchase reports back through a
 * PurchaseListener whose callbacks clear the blocking loader and then close the screen, set a
 * validation error or only log analytics. retryValidation reruns pending-purchase processing after
 * such an error.
 */
package io.book.marketplace.ui.feature.subscription

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.base.utils.stateInScope
import io.book.marketplace.data.feature.replenishment.ReplenishmentRemoteDataSource
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.domain.feature.replenishment.model.SubscriptionStatus
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.billing.BillingException
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.billing.PurchaseAnalytics
import io.book.marketplace.manager.billing.PurchaseListener
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    observeProfileUpdatesUseCase: ObserveProfileUseCase,
    private val externalScope: CoroutineScope,
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val billingManager: BillingManager,
    internal val analyticsManager: AnalyticsManager,
    private val purchaseTracking: PurchaseAnalytics,
    private val replenishmentRepository: ReplenishmentRemoteDataSource,
) : StateViewModel<SubscriptionState>
    (
    initialState = SubscriptionState(
        loading = null,
        error = null,
        showExitDialog = false,
        closeScreen = false,
        subscription = null,
        showSubscriptionProblemModal = false,
    )
) {

    /**
     * The product id comes from the saved-state key "type" and falls back to the literal default
     * when that argument is absent.
     */
    private val subscriptionType: String =
        savedStateHandle.get<String>("type")
            ?: "plus_1500_coins"

    /**
     * The flow is seeded with currentState.toContent(), so collectors get content before stateFlow
     * emits.
     */
    val state = stateFlow
        .map { it.toContent() }
        .stateInScope(viewModelScope, currentState.toContent())

    init {
        // The reducer returns the state unchanged, so profile emissions carry no data into it.
        // filterNotNull and distinctUntilChanged limit which emissions reach it.
        updateStateOnEach(
            { this },
            observeProfileUpdatesUseCase.execute()
                .ignoreExceptions()
                .filterNotNull()
                .distinctUntilChanged()
        )
        viewModelScope.launch { loadSubscriptionData() }
    }

    internal suspend fun loadSubscriptionData() {
        reduceState { startLoading() }
        // The run block with return@run gives early exits. Each failure branch clears the loader
        // and sets the INITIALIZATION error instead of leaving the screen loading.
        run {
            val subscriptionStatusRes = replenishmentRepository.getSubscriptionStatus().getOrNull()
            // getOrNull turns a failed status request into null, so a failed request takes the
            // same path as a missing value.
            if (subscriptionStatusRes == null) {
                reduceState { showLoadingError() }
                return@run
            }
            // An already purchased subscription closes the screen without querying the billing
            // product.
            if (subscriptionStatusRes == SubscriptionStatus.PURCHASED) {
                reduceState { purchaseProcessed() }
                return@run
            }

            val res = billingManager.getSubscription(subscriptionType)
            // The product lookup must succeed, and find the product, before pending purchases are
            // processed and the offer is shown.
            val subscriptionParams = res.getOrNull()
            if (subscriptionParams == null) {
                reduceState { showLoadingError() }
                return@run
            }

            // If any pending purchase succeeds, closeScreen becomes true. The following
            // showSubscriptionParams copy does not reset closeScreen, so it stays true.
            processPendingSubscriptions()
            reduceState { showSubscriptionParams(subscriptionParams, subscriptionStatusRes) }
        }
    }

    private suspend fun processPendingSubscriptions() {
        // A failed processing call counts as an empty list, so the screen stays open and no error
        // is shown.
        val results = billingManager.processPendingProducts(BillingClient.ProductType.SUBS).getOrDefault(emptyList())
        results
            .filter { it.error == null }
            .forEach {
                // Each successful result applies the same copy. Two successes set closeScreen to
                // true twice and end in the same state as one.
                reduceState { copy(closeScreen = true) }
            }
    }

    fun purchaseSubscription(activity: Activity, subscription: Subscription) {
        viewModelScope.launch {
            // The loader set here is cleared by each listener callback, through purchaseProcessed
            // or stopLoading.
            reduceState { copy(loading = ExecutionMode.BLOCKING) }

            val offer = subscription.weeklyCoinsConfig.subscriptionOffer

            val purchaseListener = object : PurchaseListener {
                override fun onSuccess(productId: String) {
                    val coins = subscription.weeklyCoinsConfig.coinsWeekly
                    // The notification is launched in the injected externalScope rather than
                    // viewModelScope, so its lifetime is not bound to this view model.
                    externalScope.launch {
                        inAppNotificationsRepository.publish(InAppNotification.AccountCredited(coins))
                    }
                    purchaseTracking.trackFirstPurchase()
                    reduceState { purchaseProcessed() }
                }

                override fun onError(productId: String, error: Throwable) {
                    // This callback and onFailure both end in the VALIDATION error. Only onFailure
                    // also logs a "purchase_fail" event.
                    reduceState { stopLoading().processPurchaseError() }
                }

                override fun onCancelled() {
                    val subscriptionOffer = subscription.weeklyCoinsConfig.subscriptionOffer
                    val map = mapOf("sku" to subscriptionOffer.sku)
                    analyticsManager.trackEvent("purchase_cancel", "subscription_details", map, false)
                    // A cancel clears the loader without setting an error, so the offer stays
                    // usable.
                    reduceState { stopLoading() }
                }

                override fun onFailure(error: BillingException) {
                    val subscriptionOffer = subscription.weeklyCoinsConfig.subscriptionOffer
                    val map = mapOf("sku" to subscriptionOffer.sku)
                    analyticsManager.trackEvent("purchase_fail", "subscription_details", map, false)
                    reduceState { stopLoading().processPurchaseError() }
                }
            }

            billingManager.purchaseSubscription(activity, offer, purchaseListener)
        }
    }

    /**
     * Retries processing of pending subscription purchases.
     */
    fun retryValidation() {
        viewModelScope.launch {
            // The previous error is cleared first, so a retry with no failures leaves error null.
            reduceState { validatePurchaseStart() }

            val results = billingManager.processPendingProducts(BillingClient.ProductType.SUBS).getOrDefault(emptyList())
            val success = results.count { it.error == null }
            repeat(success) {
                reduceState { copy(closeScreen = true) }
            }

            // Mixed results set both flags. For example, one success and one error give
            // closeScreen true and error VALIDATION.
            if (results.any { it.error != null }) {
                reduceState { processPurchaseError() }
            }

            // The loader is cleared last, whatever the outcome.
            reduceState { stopLoading() }
        }
    }

    /**
     * Only the ON_HOLD status shows the problem modal. Any other status hides it.
     */
    private fun SubscriptionState.showSubscriptionParams(subscription: Subscription, subscriptionStatus: SubscriptionStatus): SubscriptionState {
        return copy(
            loading = null,
            subscription = subscription,
            showSubscriptionProblemModal = subscriptionStatus == SubscriptionStatus.ON_HOLD
        )
    }

    private fun SubscriptionState.purchaseProcessed(): SubscriptionState {
        return copy(loading = null, closeScreen = true)
    }

    private fun SubscriptionState.validatePurchaseStart(): SubscriptionState {
        return copy(
            loading = ExecutionMode.BLOCKING,
            error = null,
        )
    }

    /**
     * loading is left as it is, so callers that need the loader gone pair this with stopLoading.
     */
    private fun SubscriptionState.processPurchaseError(): SubscriptionState {
        return copy(error = SubscriptionState.Stage.VALIDATION)
    }


    private fun SubscriptionState.stopLoading(): SubscriptionState {
        return copy(loading = null)
    }

    /**
     * Starting a load also clears any earlier error stage.
     */
    private fun SubscriptionState.startLoading(): SubscriptionState {
        return copy(loading = ExecutionMode.BLOCKING, error = null)
    }

    private fun SubscriptionState.showLoadingError(): SubscriptionState {
        return copy(loading = null, error = SubscriptionState.Stage.INITIALIZATION)
    }
}
