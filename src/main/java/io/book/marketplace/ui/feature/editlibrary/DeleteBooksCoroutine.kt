/*
 * Deletes the books marked as selected, blocking the screen while the repository call runs;
 * success logs an analytics event and asks the screen to close, while failure clears loading and
 * sets the error flag.
 */
package io.book.marketplace.ui.feature.editlibrary

import io.book.marketplace.ui.common.ExecutionMode

internal suspend fun EditLibraryViewModel.deleteBooksCoroutine(books: List<LibraryBookSelection>) {
    reduceState {
        copy(
            loading = ExecutionMode.BLOCKING,
        )
    }

    val selected = books.filter { it.selected }
    val booksIds = selected.map { it.book.id }

    val result = userBooksRepository.deleteBooks(booksIds = booksIds)

    if (result.isSuccess) {
        analyticsManager.trackEvent(
            name = "remove_from_library",
            page = "library",
            params = booksIds.mapIndexed { index, bookId -> "book_$index" to bookId.value }.toMap(),
            flush = false
        )
        reduceState { copy(closeScreen = true) }
    } else {
        reduceState { copy(loading = null, isError = true) }
    }
}
