/*
 * Carries two integer counters for an author: a book count and a views count.
 */
package io.book.marketplace.domain.feature.book.model

data class AuthorDetails(
    val booksCount: Int,
    val booksViewsCount: Int
)
