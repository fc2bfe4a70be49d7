/*
 * Turns each StoreEvent from the paywall store into a call on the StoreComponent it wraps. Because
 * the class implements Function1, an instance can be passed wherever a (StoreEvent) -> Unit
 * callback such as onAction is expected.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.ui.common.UiDestination

class StoreActionHandler(
    private val receiver: StoreComponent,
) : Function1<StoreEvent, Unit> {

    override fun invoke(action: StoreEvent) {
        when (action) {
            StoreEvent.CloseRequested -> {
                receiver.navigateUp()
            }

            is StoreEvent.BackRequested -> {
                // A back request opens replenishment; only CloseRequested navigates up.
                receiver.openReplenishment()
            }

            is StoreEvent.RetryRequested -> {
                receiver.showAd()
            }

            is StoreEvent.SubscriptionSelected -> receiver.apply {
                val subscription = action.value
                val sku = subscription.getSubscriptionOffer().sku

                // The click is logged with the offer's sku before the subscription screen opens
                // for the subscription's weekly coins config type.
                analyticsManager.logEvent(
                    "click_sub_details", analyticsPage,
                    mapOf("sku" to Event.Param.IdParam(sku)),
                )
                openSubscription(
                    subscription.weeklyCoinsConfig.type,
                )
            }

            is StoreEvent.PackageSelected -> receiver.apply {
                purchaseTracking.trackPackageClick(
                    analyticsPage,
                    UiDestination.LOCKED_CHAPTER,
                    action.purchasePackage.info.productId
                )
                // The click is first tracked against the locked-chapter destination. Loading is
                // then switched on before the activity and package are handed to
                // onPackageSelected.
                toggleLoading(true)
                onPackageSelected(action.activity, action.purchasePackage)
            }
        }
    }
}
