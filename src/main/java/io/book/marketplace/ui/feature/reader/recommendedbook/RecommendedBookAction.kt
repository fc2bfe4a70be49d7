/*
 * Lists the actions the recommended-book screen raises: the screen handles Dismiss itself, and its
 * view model handles the rest.
 */
package io.book.marketplace.ui.feature.reader.recommendedbook

import io.book.marketplace.domain.common.model.BookId

internal sealed interface RecommendedBookAction {
    object Retry : RecommendedBookAction
    class OpenBook(val bookId: BookId) : RecommendedBookAction
    object Close : RecommendedBookAction
    object Dismiss : RecommendedBookAction
}
