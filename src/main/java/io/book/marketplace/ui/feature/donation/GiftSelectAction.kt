/*
 * Click handler bound to one gift: each invocation sends a SendGift action carrying that gift to
 * onAction.
 */
package io.book.marketplace.ui.feature.donation

import io.book.marketplace.domain.feature.donation.model.DonationGift
import kotlin.Unit

class GiftSelectAction(
    val onAction: (DonationAction) -> Unit,
    val gift: DonationGift,
) : () -> Unit {
    override fun invoke() {
        onAction(DonationAction.SendGift(gift))
    }
}
