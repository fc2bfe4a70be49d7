/*
 * Shows the books of one tag by handing the view model's decoded tag title and the back and
 * book-open callbacks to the shared books list screen.
 */
package io.book.marketplace.ui.feature.tagbooks

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.ui.common.bookslist.BaseBooksListScreen
import io.book.marketplace.domain.feature.book.model.Book

@Composable
fun TagBooksScreen(
    onBackPressed: () -> Unit,
    openBook: (Book) -> Unit,
) {
    val viewModel = hiltViewModel<TagBooksViewModel>()
    BaseBooksListScreen(viewModel.bookTag.title, viewModel, onBackPressed, openBook)
}
