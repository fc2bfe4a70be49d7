package io.book.marketplace.ui.feature.donation

import io.book.marketplace.domain.feature.donation.model.DonationGift

/**
 * Actions sent from the screen and its effects; SendGift and GiftSelected carry the gift.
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

    /** The reader picked a gift; Send donates it. */
    class GiftSelected(val gift: DonationGift) : DonationAction

    object Send : DonationAction

    /** The selected gift became affordable. */
    object SendAvailable : DonationAction
}
