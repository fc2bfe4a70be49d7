/*
 * Sealed event set, so an exhaustive when must handle a chosen book, a chosen position, and the
 * next, skip, back and retry clicks.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import io.book.marketplace.domain.common.model.BookId

sealed interface NovelsAction {
    class BookSelected(
        val bookId: BookId,
    ) : NovelsAction

    class PositionSelected(
        val position: Int,
    ) : NovelsAction

    object NextClick : NovelsAction

    object SkipClick : NovelsAction

    object BackClick : NovelsAction

    object RetryClick : NovelsAction
}
