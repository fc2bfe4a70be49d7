/*
 * Shows the top trending books by handing a localized title, a Hilt-provided view model and the
 * back and book-open callbacks to the shared books list screen.
 */
package io.book.marketplace.ui.feature.toptrending

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.common.bookslist.BaseBooksListScreen
import io.book.marketplace.domain.feature.book.model.Book

@Composable
fun TopTrendingScreen(
    onBackPressed: () -> Unit,
    openBook: (Book) -> Unit,
) {
    val viewModel = hiltViewModel<TopTrendingViewModel>()
    BaseBooksListScreen(stringResource(R.string.top_trending_screen_title), viewModel, onBackPressed, openBook)
}
