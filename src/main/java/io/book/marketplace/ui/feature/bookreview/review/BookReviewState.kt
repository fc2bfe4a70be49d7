/*
 * Immutable state of the book review screen, changed by copying it inside reducer lambdas handed
 * to reduceState. book stays null until loading succeeds, and a load or post failure sets isError
 * while clearing isLoading.
 */
package io.book.marketplace.ui.feature.bookreview.review

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.bookreview.model.BookReviewType

data class BookReviewState(
    val bookId: BookId,
    val reviewType: BookReviewType,
    val showInto: Boolean,
    val showFinish: Boolean,
    val showExitDialog: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
    val book: Book?,
    val selectedRating: Int?,
    val reviewText: String?,
    val wordsCount: Int?,
    val isPostReviewAvailable: Boolean,
    val reviewUrl: String?,
    val closeScreenWithResult: Boolean?,
)
