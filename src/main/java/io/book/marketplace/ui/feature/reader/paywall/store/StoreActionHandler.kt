package io.book.marketplace.ui.feature.reader.paywall.store

import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.ui.common.UiDestination
import kotlinx.coroutines.launch

class StoreActionHandler(
    private val receiver: StoreComponent,
) : Function1<StoreAction, Unit> {

    override fun invoke(action: StoreAction) {
        when (action) {
            StoreAction.CloseRequested -> {
                receiver.navigateUp()
            }

            is StoreAction.BackRequested -> {
                receiver.openReplenishment()
            }

            is StoreAction.RetryRequested -> {
                receiver.showAd()
            }

            is StoreAction.SubscriptionSelected -> receiver.apply {
                val subscription = action.subscription
                val sku = subscription.subscriptionOffer.sku

                analyticsManager.logEvent(
                    "click_sub_details", analyticsPage,
                    mapOf("" to Event.Param.StringValue(sku)),
                )
                openSubscription(
                    subscription.weeklyCoinsConfig.type,
                )
            }

            is StoreAction.PackageSelected -> receiver.apply {
                val activity = action.activity

                purchaseTracking.track(
                    analyticsPage,
                    UiDestination.LOCKED_CHAPTER,
                    action.purchasePackage.info.productId
                )
                toggleLoading(true)

                coroutineScope.launch {
                    val result = activity.purchase(
                        product = action.purchasePackage.info,
                        offerToken = action.purchasePackage.offerToken
                    )
                    if (result is ActionResult.Success) {
                        marketplaceManager.addCashedPurchaseId(result.data)
                    }
                    replenishmentManager.updateBalance()
                    toggleLoading(false)
                }
            }
        }
    }
}
