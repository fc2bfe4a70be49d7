/*
 * Turns billing callbacks for one purchase package into screen state changes and purchase tracking
 * on the view model. Success sends a coin notification, tracks the purchase and sets closeScreen.
 * An error raises the error dialog. Cancellation and failure are tracked under "special_offer" and
 * set showErrorDialog to false.
 */
package io.book.marketplace.ui.feature.specialoffer

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.manager.billing.BillingException
import io.book.marketplace.manager.billing.PurchaseListener


class PurchaseListener2(
    private val viewModel: SpecialOfferViewModel,
    private val purchasePackage: PurchasePackage
) : PurchaseListener {

    override fun onSuccess(productId: String) {
        // Coin count comes from the package info, including its bonus.
        val coinsWithBonus = purchasePackage.info.getCoinsWithBonus()
        // Sent in the external scope, so tracking and closeScreen run without waiting for it.
        viewModel.sendNotification(coinsWithBonus)
        viewModel.tracking.purchaseTracking.trackPurchase(purchasePackage)
        viewModel.reduceState { copy(closeScreen = true) }
    }

    /**
     * Unlike the cancel and failure paths, this path records no tracking event.
     */
    override fun onError(productId: String, error: Throwable) {
        viewModel.reduceState { copy(showErrorDialog = true) }
    }

    override fun onCancelled() {
        viewModel.tracking.purchaseTracking
            .trackPurchaseCancel("special_offer", purchasePackage)
        viewModel.reduceState { copy(showErrorDialog = false) }
    }

    override fun onFailure(error: BillingException) {
        viewModel.tracking.purchaseTracking
            .trackPurchaseFailure("special_offer", purchasePackage)
        viewModel.reduceState { copy(showErrorDialog = false) }
    }
}
