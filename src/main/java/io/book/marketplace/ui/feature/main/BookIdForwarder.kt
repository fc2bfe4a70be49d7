package io.book.marketplace.ui.feature.main

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction

/**
 * Converts [BookId] specifically to [MainAction.BookAction] and sends the action forward
 */
fun BookIdForwarder(
    onAction: (MainAction) -> Unit,
): (BookId) -> Unit {
    // Every id becomes a new BookAction, with no filtering or deduplication.
    return { bookId -> onAction(MainAction.BookAction(bookId)) }
}

/**
 * Converts an index specifically to [NovelsAction.IndexSelected] and sends the action forward
 */
fun NovelIndexForwarder(
    onAction: (NovelsAction) -> Unit,
): (Int) -> Unit {
    // The index is passed on unchanged; its range is not checked here.
    return { index -> onAction(NovelsAction.IndexSelected(index)) }
}
