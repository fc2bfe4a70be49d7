/*
 * Starts an in-app purchase of the package's product ID through the view model's billing manager,
 * with PurchaseListener2 reacting to the outcome.
 */
package io.book.marketplace.ui.feature.specialoffer

import android.app.Activity

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage

suspend fun acceptOffer(
    viewModel: SpecialOfferViewModel,
    activity: Activity,
    purchasePackage: PurchasePackage
) {
    viewModel.billingManager.purchaseInApp(
        activity, purchasePackage.info.productId, PurchaseListener2(viewModel, purchasePackage)
    )
}
