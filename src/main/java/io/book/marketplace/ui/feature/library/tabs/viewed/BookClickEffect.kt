/*
 * Opens the given book through the library actioner, then reports BookTapped to the viewed view
 * model.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.library.LibraryAction

@Composable
internal fun BookClickEffect(libraryActioner: (LibraryAction) -> Unit, bookId: BookId, viewModel: ViewedViewModel) {
    // Keyed on bookId, so both calls run again only when a different book id arrives.
    LaunchedEffect(bookId) {
        libraryActioner(LibraryAction.OpenBook(bookId))
        viewModel.submitAction(ViewedAction.BookTapped)
    }
}
