/*
 * Immutable state for editing the library: the reading state shown, the loading mode, an error
 * flag, the selectable books and a close signal.
 */
package io.book.marketplace.ui.feature.editlibrary

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.common.ExecutionMode

data class EditLibraryState(
    val booksReadingState: UserBookInfo.ReadingState,
    val loading: ExecutionMode?,
    val isError: Boolean,
    val books: List<LibraryBookSelection>?,
    val closeScreen: Boolean
)
