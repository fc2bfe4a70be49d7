/*
 * Shows one discover section as a books list. The screen gets its Hilt view model and passes the
 * section title, the view model and both navigation callbacks to the shared list screen.
 */
package io.book.marketplace.ui.feature.discover.section

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.ui.common.bookslist.BaseBooksListScreen
import io.book.marketplace.domain.feature.book.model.Book

@Composable
fun SectionScreen(
    onBackPressed: () -> Unit,
    openBook: (Book) -> Unit
) {
    val viewModel: SectionViewModel = hiltViewModel()

    // The title comes from the view model, which has already decoded it from the navigation
    // arguments.
    BaseBooksListScreen(
        title = viewModel.section.title,
        viewModel = viewModel,
        onBackPressed = onBackPressed,
        openBook = openBook
    )
}
