/*
 * Implements Book with the full record for one book, including author, genre, tags, attributes,
 * counters and an optional discount. hasAudio is computed once from attributes, while isAdult
 * reads grade on each call.
 */
package io.book.marketplace.domain.feature.book.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.booktag.model.BookTag

data class BookExtended(
    override val id: BookId,
    override val title: String,
    override val coverUrl: String,
    val author: Author,
    val description: String,
    val genre: Genre,
    val grade: Int,
    val score: Float,
    val status: BookStatus,
    val tags: List<BookTag>,
    val attributes: List<BookAttribute>,
    val discount: Discount?,
    val viewsCount: Long,

    val wordsCount: Long,
    val chaptersCount: Long,

    val isRecommended: Boolean,
    val isFreeUnlockRestricted: Boolean
) : Book {

    /**
     * Declared in the body, so it is left out of equals and hashCode; copy recomputes it from the
     * new attributes.
     */
    val hasAudio: Boolean = attributes.contains(BookAttribute.AUDIO)
    /**
     * A grade of 18 or more counts as adult: 17 gives false, 18 gives true.
     */
    fun isAdult(): Boolean = grade >= 18

    /**
     * Replaces the generated toString so only id, title and status are printed.
     */
    override fun toString(): String = "BookExtended(id=$id, title='$title', status=$status)"

    data class Genre(
        val id: String,
        val title: String
    )
}
