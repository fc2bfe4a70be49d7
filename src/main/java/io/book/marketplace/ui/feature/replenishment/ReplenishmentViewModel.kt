/*
 * Runs the package purchase screen. On creation it loads the store packages, then forwards
 * failures of pending in-app purchases. Meanwhile two flows keep the profile and the latest UI
 * error in state. Every state change goes through `reduceState` with a copy of ReplenishmentState.
 * `purchase` puts the screen into blocking loading and starts the billing flow. Each listener
 * callback clears loading; failures also set an error source, while success publishes a credit
 * notification and signals `uiEvents`.
 */
package io.book.marketplace.ui.feature.replenishment

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.replenishment.model.PackageStrategy
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.manager.billing.BillingException
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.billing.PurchaseListener
import io.book.marketplace.manager.billing.PurchaseAnalytics
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ErrorEventHandler
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.common.UnitEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository

public class ReplenishmentViewModel(
    savedStateHandle: SavedStateHandle,
    subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val externalScope: CoroutineScope,
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val billingManager: BillingManager,
    private val uiErrorMapper: UiErrorMapper,
    private val errorEventHandler: ErrorEventHandler,
    internal val analyticsManager: AnalyticsManager,
    private val purchaseTracking: PurchaseAnalytics

) : StateViewModel<ReplenishmentState>(initialState = ReplenishmentState.initialState) {

    /**
     * Construction throws if the saved state has no "screen_context" entry. The route carries the
     * destination's name as a string.
     */
    internal val screenContext: UiDestination =
        UiDestination.valueOf(savedStateHandle.get<String>("screen_context")!!)
    /**
     * Emitted only by a successful purchase.
     */
    public val uiEvents: UnitEvents = UnitEvents()
    public val navigationEvents: UnitEvents = UnitEvents()
    private var selectedPackage: PurchasePackage? = null

    /**
     * Properties declared above the init block are set first, so `screenContext` has already been
     * parsed when loading starts.
     */
    init {

        loadInitialInfo()
        // `filterNotNull` stops a null emission from clearing a profile that was already received.
        updateStateOnEach(
            { profile ->
                copy(
                    profile = profile
                )
            },
            subscribeToProfileUpdatesUseCase
                .execute()
                .ignoreExceptions()
                .filterNotNull()
        )
        // Every non-null error from the shared handler replaces `errorEvent`, so only the most
        // recent error is kept in state.
        updateStateOnEach(
            { error ->
                copy(
                    errorEvent = error
                )
            },
            errorEventHandler
                .errors
                .filterNotNull()
        )
    }

    // Forwards failures of pending in-app purchases to the shared error channel.
    internal suspend fun reportPurchaseErrors() {
        // The product type limits the lookup to one-time in-app purchases.
        val purchasedByServer = billingManager.processPendingProducts(BillingClient.ProductType.INAPP)
        // If the lookup itself fails, the result counts as an empty list and nothing is reported.
        for (purchaseResult in purchasedByServer.getOrDefault(emptyList())) {
            val billingFailure = purchaseResult.error
            // Only results that carry an error are mapped and sent; successful pending purchases
            // are skipped.
            if (billingFailure != null) {
                errorEventHandler
                    .errorChannel
                    .send(
                        uiErrorMapper.map(billingFailure)
                    )
            }
        }
    }


    internal fun loadInitialInfo() {

        // Loading is NON_BLOCKING here, unlike the BLOCKING mode that `purchase` uses.
        viewModelScope.launch {
            reduceState {
                copy(
                    loading = ExecutionMode.NON_BLOCKING,
                )
            }
            val packagesResult = billingManager.getPurchasePackages(PackageStrategy.STORE)

            // A failed package fetch sets `error` to INITIALIZATION and leaves `packages` null, so
            // the screen can tell a failure apart from an empty store.
            val failure = packagesResult.exceptionOrNull()
            if (failure != null) {
                reduceState {
                    copy(
                        loading = null,
                        error = ReplenishmentErrorSource.INITIALIZATION
                    )
                }
                // Returning early skips `reportPurchaseErrors`, so pending purchases are checked
                // only after the packages load successfully.
                return@launch
            } else {
                val products = packagesResult.getOrThrow()
                reduceState {
                    copy(loading = null, packages = products)
                }
            }
            reportPurchaseErrors()
        }
    }

    /**
     * Buys the package through Play Billing; the server acknowledges it and credits the coins. A
     * bought package closes the store; a failed acknowledgement leaves VALIDATE_PURCHASE for retry.
     */
    fun purchase(activity: Activity, purchasePackage: PurchasePackage) {
        selectedPackage = purchasePackage
        purchaseTracking.trackPackageClick("store", screenContext, purchasePackage.info.productId)
        // The state is set before the coroutine starts, so the screen is blocked at once, even
        // before the billing flow opens.
        reduceState { copy(loading = ExecutionMode.BLOCKING) }
        viewModelScope.launch {
            billingManager.purchaseInApp(activity, purchasePackage.info.productId, object : PurchaseListener {
                override fun onSuccess(productId: String) {
                    // Launched in `externalScope`, not `viewModelScope`, so the notification is
                    // still published if the screen is closed right after the purchase.
                    externalScope.launch {
                        inAppNotificationsRepository.publish(
                            InAppNotification.AccountCredited(purchasePackage.info.getCoinsWithBonus())
                        )
                    }
                    purchaseTracking.trackPurchase(purchasePackage)
                    reduceState { copy(loading = null) }
                    uiEvents.emitSignal()
                }

                override fun onError(productId: String, error: Throwable) {
                    // This callback records only the error source and does no analytics tracking,
                    // unlike `onCancelled` and `onFailure`.
                    reduceState { copy(loading = null, error = ReplenishmentErrorSource.VALIDATE_PURCHASE) }
                }

                override fun onCancelled() {
                    purchaseTracking.trackPurchaseCancel("store", purchasePackage)
                    // A cancellation only clears loading and sets no error, so the user can simply
                    // choose another package.
                    reduceState { copy(loading = null) }
                }

                override fun onFailure(error: BillingException) {
                    purchaseTracking.trackPurchaseFailure("store", purchasePackage)
                    reduceState { copy(loading = null, error = ReplenishmentErrorSource.VALIDATE_PURCHASE) }
                }
            })
        }
    }

    /**
     * INITIALIZATION marks a failed package load; VALIDATE_PURCHASE marks a failed purchase flow.
     */
    public enum class ReplenishmentErrorSource {
        INITIALIZATION,
        VALIDATE_PURCHASE
    }
}
