/*
 * Lists the actions the store screen sends through StoreComponent.onAction. Data-free cases are
 * objects, while selections carry the chosen package with its Activity, or the subscription.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import android.app.Activity
import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.domain.feature.replenishment.model.Subscription

sealed interface StoreEvent {

    object CloseRequested : StoreEvent
    object BackRequested : StoreEvent

    /**
     * Holds the same Activity and package pair that StoreComponent.onPackageSelected takes.
     */
    class PackageSelected(
        val activity: Activity,
        val purchasePackage: PurchasePackage
    ) : StoreEvent

    object RetryRequested : StoreEvent

    class SubscriptionSelected(val value: Subscription) : StoreEvent
}
