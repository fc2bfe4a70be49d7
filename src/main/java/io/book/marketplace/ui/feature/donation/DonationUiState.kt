/*
 * Models the donation screen as loading, failure or content. Content carries the flags for
 * dialogs, the store and closing, which the screen's effects act on and the view model clears when
 * those actions come back.
 */
package io.book.marketplace.ui.feature.donation

import io.book.marketplace.domain.feature.donation.model.DonationConfig
import io.book.marketplace.domain.feature.donation.model.DonationGift

sealed interface DonationUiState {
    object Loading : DonationUiState

    data class Content(
        val showErrorDialog: Boolean,
        val showSuccessDialog: Boolean,
        val donationConfig: DonationConfig,
        val selectedGift: DonationGift?,
        val coinsBalance: Int,
        val sendAvailable: Boolean,
        val openStore: Boolean,
        val closeScreen: Boolean,
    ) : DonationUiState

    object Failure : DonationUiState
}
