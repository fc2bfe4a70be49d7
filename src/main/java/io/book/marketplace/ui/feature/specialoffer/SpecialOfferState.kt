/*
 * Immutable screen state that toContent turns into OfferContent.
 */
package io.book.marketplace.ui.feature.specialoffer

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage
import io.book.marketplace.ui.common.ExecutionMode

data class SpecialOfferState(
    val loading: ExecutionMode?,
    val isError: Boolean,
    val showErrorDialog: Boolean,
    val showExitDialog: Boolean,
    val purchasePackage: PurchasePackage?,
    val closeScreen: Boolean
) {
    companion object {
        /**
         * loading and purchasePackage are null and every flag is false, so toContent maps this to
         * Empty.
         */
        val DEFAULT = SpecialOfferState(null, false, false, false, null, false)
    }
}
