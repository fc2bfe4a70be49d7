/*
 * Screen content derived from SpecialOfferState. Every variant carries the exit dialog and close
 * flags. Only Content adds a loading flag, an error dialog flag and the package to show, and it
 * forwards its underscored fields to the base properties.
 */
package io.book.marketplace.ui.feature.specialoffer

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage

sealed class OfferContent(
    val showExitDialog: Boolean, val closeScreen: Boolean
) {
    class Loading(showExitDialog: Boolean, closeScreen: Boolean) :
        OfferContent(showExitDialog, closeScreen)

    class Empty(showExitDialog: Boolean, closeScreen: Boolean) :
        OfferContent(showExitDialog, closeScreen)

    data class Content(
        val isLoading: Boolean,
        val showErrorDialog: Boolean,
        val purchasePackage: PurchasePackage,
        val _showExitDialog: Boolean,
        val _closeScreen: Boolean
    ) : OfferContent(_showExitDialog, _closeScreen)
}
