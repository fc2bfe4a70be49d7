/*
 * Maps a DonationState to what the screen renders: content once the config has loaded, a failure
 * when loading failed, and loading otherwise.
 */
package io.book.marketplace.ui.feature.donation

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.isLoading as isLoadingState

internal fun DonationState.toViewState(): DonationUiState {
    if (!isLoading && !donationConfig.isLoadingState()) {
        if (donationConfig is Loadable.Success) {
            // sendAvailable needs a chosen gift priced at or below the balance. With a balance of
            // 50, a gift priced 50 is allowed and one priced 51 is not.
            return DonationUiState.Content(
                coinsBalance = getMainBalance(),
                sendAvailable = selectedGift != null && selectedGift.price <= getMainBalance(),
                donationConfig = donationConfig.value,
                selectedGift = selectedGift,
                showErrorDialog = showErrorDialog,
                showSuccessDialog = showSuccessDialog,
                openStore = openStore,
                closeScreen = closeScreen
            )
        }

        if (donationConfig is Loadable.Error) {
            return DonationUiState.Failure
        }
    }

    // Reached while either loading flag is set, or when the config is neither Success nor Error.
    return DonationUiState.Loading
}
