/*
 * Sets the current book's library flag; runCatching swallows any repository failure silently.
 */
package io.book.marketplace.ui.feature.bookdetails

internal suspend fun BookDetailsViewModel.changeLibraryStatusCoroutine(inLibrary: Boolean) {
    val selectedBookId = currentState.currentBookId
    runCatching { userBooksRepository.setInLibrary(selectedBookId, inLibrary) }
}
