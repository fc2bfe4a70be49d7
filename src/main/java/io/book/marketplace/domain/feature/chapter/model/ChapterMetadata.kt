/*
 * Holds a chapter's pricing, title, word count and audio presence, and derives its effective
 * price.
 */
package io.book.marketplace.domain.feature.chapter.model

import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.common.model.Discount

data class ChapterMetadata(
    val id : ChapterId,
    val originalPrice: Int,
    val discount: Discount?,
    val title: String,
    val wordsCount: Int,
    private val audioUrl: String?
) {
    /**
     * Evaluated once at construction, unlike the getters below.
     */
    val hasAudio = audioUrl != null

    /**
     * A present discount replaces originalPrice entirely: originalPrice 10 with a discount price
     * of 7 yields 7.
     */
    val price: Int
        get() {
            discount?.let {
                return discount.price
            }

            return originalPrice
        }

    /**
     * A discounted price of zero also counts as free.
     */
    val isFree: Boolean
        get() = price == 0
}
