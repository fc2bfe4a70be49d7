/*
 * Turns a per-gift content-type function into an index lookup over a fixed gift list; an index
 * outside the list throws.
 */
package io.book.marketplace.ui.feature.donation

import io.book.marketplace.domain.feature.donation.model.DonationGift

class ContentTypeLookup(
    val contentType: (DonationGift) -> Any?,
    val items: List<DonationGift>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
