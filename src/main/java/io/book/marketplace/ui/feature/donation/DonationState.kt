/*
 * Holds one immutable snapshot of the donation screen: the loading and dialog flags, the config
 * load result, the profile, the chosen gift and the open-store and close-screen flags.
 * getMainBalance reads the wallet from it, and EMPTY is the starting value.
 */
package io.book.marketplace.ui.feature.donation

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.donation.model.DonationConfig
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo

internal data class DonationState(
    val isLoading: Boolean,
    val showErrorDialog: Boolean,
    val showSuccessDialog: Boolean,
    val donationConfig: Loadable<DonationConfig>,
    val profile: ProfileInfo?,
    val selectedGift: DonationGift?,
    val openStore: Boolean,
    val closeScreen: Boolean
) {

    /**
     * Gives 0 when the profile, its wallet or the main amount is null.
     */
    fun getMainBalance(): Int {
        return profile?.wallet?.main ?: 0
    }

    companion object {

        val EMPTY = DonationState(
            isLoading = false,
            showErrorDialog = false,
            showSuccessDialog = false,
            profile = null,
            donationConfig = Loadable.Initial,
            selectedGift = null,
            openStore = false,
            closeScreen = false
        )
    }
}
