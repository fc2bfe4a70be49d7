/*
 * Defines the actions the reading tab can submit: opening a book by its id, choosing a novel, and
 * going back.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.domain.common.model.BookId

internal sealed interface ReadingAction {
    class OpenBook(val bookId: BookId) : ReadingAction
    object ChooseNovel : ReadingAction
    object Back : ReadingAction
}
