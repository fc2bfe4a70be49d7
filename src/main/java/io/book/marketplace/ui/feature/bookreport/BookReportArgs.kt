/*
 * Holds the book's id, title and author name for the report screen.
 */
package io.book.marketplace.ui.feature.bookreport

import io.book.marketplace.domain.common.model.BookId

class BookReportArgs(
    val bookId: BookId,
    val bookTitle: String,
    val authorName: String
)
