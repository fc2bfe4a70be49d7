/*
 * Builds the paywall's store component, combining the caller's page name, callbacks, chapter and
 * ad unlock state with the notifications, profile, billing, analytics and purchase tracking
 * objects this factory holds. The caller's values go first, in parameter order, and the five held
 * dependencies follow. The ad unlock comes in twice: as its current value, which may be null, and
 * as a flow of later values.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.inappnotifications.InAppNotificationsRepository
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.billing.BillingManager
import io.book.marketplace.manager.billing.PurchaseAnalytics
import io.book.marketplace.ui.feature.reader.paywall.PaywallState
import kotlinx.coroutines.flow.Flow

/** Builds the paywall's store component over the app's profile, billing, notifications and analytics. */
class StoreFactoryImpl(
    private val inAppNotificationsRepository: InAppNotificationsRepository,
    private val myProfileRepository: MyProfileRepository,
    private val billingManager: BillingManager,
    private val analyticsManager: AnalyticsManager,
    private val purchaseTracking: PurchaseAnalytics,
) : StoreFactory {
    /**
     * adFullUnlock is the value at creation time, and adFullUnlockSubscription carries its later
     * values; either may be null when no ad unlock is offered. The order of the arguments matches
     * this parameter list exactly.
     */
    override fun create(
        analyticsPage: String,
        toggleLoading: (Boolean) -> Unit,
        showError: () -> Unit,
        showErrorDialog: () -> Unit,
        showAd: () -> Unit,
        openSubscription: (String) -> Unit,
        openReplenishment: () -> Unit,
        navigateUp: () -> Unit,
        chapterMetadata: ChapterMetadata,
        adFullUnlock: PaywallState.AdFullUnlock?,
        adFullUnlockSubscription: Flow<PaywallState.AdFullUnlock?>,
    ) = StoreComponent(
        analyticsPage, toggleLoading, showError, showErrorDialog, showAd, openSubscription, openReplenishment,
        navigateUp, chapterMetadata, adFullUnlock, adFullUnlockSubscription, inAppNotificationsRepository,
        myProfileRepository, billingManager, analyticsManager, purchaseTracking,
    )
}
