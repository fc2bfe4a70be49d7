/*
 * Bundles an extended book with its comment count and its author's counters.
 */
package io.book.marketplace.domain.feature.book.model

data class BookDetails(
    val book: BookExtended,
    val bookActivity: Activity,
    val authorDetails: AuthorDetails
) {
    data class Activity(val commentsCount: Long)
}
