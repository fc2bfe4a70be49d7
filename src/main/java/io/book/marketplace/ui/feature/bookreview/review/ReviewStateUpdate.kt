/*
 * Builds a reducer that replaces rating, text, word count and post availability in one copy.
 */
package io.book.marketplace.ui.feature.bookreview.review

internal fun ReviewStateUpdate(
    nr: Int?,
    nt: String?,
    wc: Int,
    avail: Boolean,
) = { m: BookReviewState ->
    m.copy(
        selectedRating = nr,
        reviewText = nt,
        wordsCount = wc,
        isPostReviewAvailable = avail,
    )
}
