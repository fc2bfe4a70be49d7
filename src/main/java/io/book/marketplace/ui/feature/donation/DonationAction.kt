package io.book.marketplace.ui.feature.donation

import io.book.marketplace.domain.feature.donation.model.DonationGift

/**
 * Actions sent from the screen and its effects; only SendGift carries data, the gift to donate.
 */
sealed interface DonationAction {
    object LoadConfig : DonationAction

    object Back : DonationAction

    object CloseScreen : DonationAction

    object ShowError : DonationAction

    object Dismiss : DonationAction

    class SendGift(val gift: DonationGift) : DonationAction

    object ShowSuccess : DonationAction

    object OpenStore : DonationAction
}
