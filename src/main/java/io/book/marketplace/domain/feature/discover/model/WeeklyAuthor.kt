/*
 * Domain form of a weekly author entry: one extended book, author details and a description.
 */
package io.book.marketplace.domain.feature.discover.model

import io.book.marketplace.domain.feature.book.model.AuthorDetails
import io.book.marketplace.domain.feature.book.model.BookExtended

data class WeeklyAuthor(
    val book: BookExtended,
    val authorDetails: AuthorDetails,
    val description: String,
)
