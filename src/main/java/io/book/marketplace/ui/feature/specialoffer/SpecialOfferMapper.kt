/*
 * Maps SpecialOfferState to OfferContent by testing conditions in order, with the first match
 * winning.
 */
package io.book.marketplace.ui.feature.specialoffer

import io.book.marketplace.ui.common.ExecutionMode

fun SpecialOfferState.toContent(): OfferContent {
    return when {
        // NON_BLOCKING loading gives Empty even when a package is present, and isError gives
        // Loading rather than Content.
        loading == ExecutionMode.NON_BLOCKING -> OfferContent.Empty(
            showExitDialog = showExitDialog, closeScreen = closeScreen
        )
        isError -> OfferContent.Loading(
            showExitDialog = showExitDialog, closeScreen = closeScreen
        )
        else -> purchasePackage?.let {
            // Reached only when loading is null or BLOCKING. isLoading is true only for BLOCKING,
            // and a null package falls back to Empty.
            OfferContent.Content(
                isLoading = loading == ExecutionMode.BLOCKING,
                showErrorDialog = showErrorDialog,
                purchasePackage = it,
                _showExitDialog = showExitDialog,
                _closeScreen = closeScreen
            )
        } ?: OfferContent.Empty(showExitDialog = showExitDialog, closeScreen = closeScreen)
    }
}
