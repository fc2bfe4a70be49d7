package io.book.marketplace.ui.feature.editlibrary

import io.book.marketplace.ui.common.ExecutionMode

/**
 * Only entries marked selected are removed; an empty selection still calls deleteBooks with an
 * empty id list.
 */
internal suspend fun EditLibraryViewModel.deleteBooksCoroutine(books: List<LibraryBookSelection>) {
    reduceState { state ->
        state.copy(
            loading = ExecutionMode.BLOCKING,
        )
    }

    val selected = books.filter { it.selected }
    val booksIds = selected.map { it.book.id }

    val result = userBooksRepository.deleteBooks(booksIds = booksIds)

    if (result.isSuccess) {
        // Ids are keyed by position, so deleting two books sends params book_0 and book_1.
        analyticsManager.trackEvent(
            event = "remove_from_library",
            screenName = "library",
            params = booksIds.mapIndexed { index, bookId -> "book_$index" to bookId.value }.toMap(),
            false
        )
        reduceState { it.copy(closeScreen = true) }
    } else {
        reduceState { it.copy(isError = true) }
    }
}
