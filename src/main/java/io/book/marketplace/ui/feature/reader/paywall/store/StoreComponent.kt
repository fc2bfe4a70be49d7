/*
 * Drives the paywall store screen. It builds a StoreState from its arguments and the cached
 * profile, then loads either subscription offers or coin packages, depending on whether the user
 * already subscribes. Screen events arrive through onAction. onPackageSelected runs an in-app
 * purchase whose listener callbacks record analytics, publish a credit notification on success and
 * clear the loading indicator passed in as toggleLoading. Ad unlock updates stream into state from
 * the supplied Flow.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import android.app.Activity
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.inappnotifications.model.InAppNotification
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.replenishment.model.PackageStrategy
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.billing.BillingException
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.billing.PurchaseAnalytics
import io.book.marketplace.manager.billing.PurchaseListener
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import io.book.marketplace.ui.feature.reader.paywall.PaywallView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * coinsBalance is a snapshot of the profile's main wallet taken at construction. It falls back to
 * 0 when the profile or any link in that chain is null.
 */
class StoreComponent(
    internal val analyticsPage: String,
    internal val toggleLoading: (Boolean) -> Unit,
    private val showError: () -> Unit,
    private val showErrorDialog: () -> Unit,
    internal val showAd: () -> Unit,
    internal val openSubscription: (String) -> Unit,
    internal val openReplenishment: () -> Unit,
    internal val navigateUp: () -> Unit,
    chapterMetadata: ChapterMetadata,
    adFullUnlock: PaywallState.AdFullUnlock?,
    adFullUnlockSubscription: Flow<PaywallState.AdFullUnlock?>,
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val myProfileRepository: MyProfileRepository,
    private val billingManager: BillingManager,
    internal val analyticsManager: AnalyticsManager,
    internal val purchaseTracking: PurchaseAnalytics,
) : StateComponent<StoreState>(
    StoreState(
        isPackagesLoading = false,
        chapterMetadata = chapterMetadata,
        subscriptions = null,
        packages = null,
        coinsBalance = myProfileRepository.getProfile().value?.info?.wallet?.main ?: 0,
        adFullUnlock = adFullUnlock
    )
), PaywallView {

/** The screen sends its events here. */
val onAction: (StoreEvent) -> Unit = StoreActionHandler(this)

/**
 * isPackagesLoading starts false in the constructor state and is switched on here, before the
 * fetch is launched.
 */
init {
    // Each emitted value, including null, replaces adFullUnlock in state.
    adFullUnlockSubscription.updateStateOnEach { value -> copy(adFullUnlock = value) }
    updateState { copy(isPackagesLoading = true) }

    coroutineScope.launch {
        // The profile is read once. If it is null, neither request runs and isPackagesLoading
        // stays true.
        val profile = myProfileRepository.getProfile().value
        if (profile != null) {
            // Users without a subscription are offered subscriptions. Subscribers get coin
            // packages for the PAID_CHAPTER strategy instead.
            if (!profile.info.hasSubscription) {
                // On failure of either request only showError runs, so isPackagesLoading stays
                // true.
                billingManager.getSubscriptions().fold(
                    onSuccess = { subscriptions -> updateState { applySubscribedState(subscriptions, this) } },
                    onFailure = { showError() }
                )
            } else {
                billingManager.getPurchasePackages(PackageStrategy.PAID_CHAPTER).fold(
                    onSuccess = { packages -> updateState { applyPackagesState(packages, this) } },
                    onFailure = { showError() }
                )
            }
        }
    }
}

/**
 * Clears the loading flag and stores packages. Subscriptions keep their current value, which is
 * null after init.
 */
private fun applyPackagesState(
    packages: List<PurchasePackage>,
    state: StoreState,
): StoreState {
    return state.copy(
        isPackagesLoading = false,
        packages = packages
    )
}

/**
 * Mirrors applyPackagesState: it fills subscriptions and leaves packages untouched.
 */
private fun applySubscribedState(
    subscriptions: List<Subscription>,
    state: StoreState,
): StoreState {
    return state.copy(
        isPackagesLoading = false,
        subscriptions = subscriptions
    )
}

/**
 * Publishes an AccountCredited notification for the given coin count in a new coroutine on
 * coroutineScope, so the caller does not wait for it.
 */
private fun sendNotification(coins: Int) {
    coroutineScope.launch {
        inAppNotificationsRepository.publish(InAppNotification.AccountCredited(coins))
    }
}

/**
 * This method never turns loading on. Every listener callback turns it off, whatever the outcome.
 */
fun onPackageSelected(activity: Activity, purchasePackage: PurchasePackage) {
    coroutineScope.launch {
        val productId = purchasePackage.info.productId
        billingManager.purchaseInApp(activity, productId, object : PurchaseListener {
            override fun onSuccess(productId: String) {
                // The notified amount is whatever getCoinsWithBonus returns for the chosen
                // package.
                sendNotification(purchasePackage.info.getCoinsWithBonus())
                purchaseTracking.trackPurchase(purchasePackage)
                toggleLoading(false)
            }

            // Unlike onFailure, this path records no analytics before showing the error dialog.
            override fun onError(productId: String, error: Throwable) {
                toggleLoading(false)
                showErrorDialog()
            }

            // A cancellation is tracked with the page name but shows no dialog.
            override fun onCancelled() {
                purchaseTracking.trackPurchaseCancel(analyticsPage, purchasePackage)
                toggleLoading(false)
            }

            override fun onFailure(error: BillingException) {
                purchaseTracking.trackPurchaseFailure(analyticsPage, purchasePackage)
                toggleLoading(false)
                showErrorDialog()
            }
        })
    }
}
}
