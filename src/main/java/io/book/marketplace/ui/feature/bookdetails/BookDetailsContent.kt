/*
 * Chooses the body of the book details screen. While the full details are not in an error state,
 * it shows the details list inside the content padding; otherwise it shows a centred retry view
 * whose button sends RefreshAction.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens
import io.book.marketplace.base.model.isError
import io.book.marketplace.ui.uikit.EmptyViewWithRetry

@Composable
internal fun BookDetailsContent(
    state: BookDetailsScreenState,
    onAction: (BookDetailsAction) -> Unit,
    contentPadding: PaddingValues,
) = Box(modifier = Modifier.fillMaxSize()) {
    val currentBooksDetailsState = state.currentBooksDetailsState
    // The list is shown for any state where isError() is false, not only for loaded data.
    if (!currentBooksDetailsState.fullBookDetails.isError()) {
        BookDetailsList(
            state,
            onAction,
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
        )
    } else {
        // The retry view ignores contentPadding; it is centred in the full-size box and padded
        // only horizontally.
        EmptyViewWithRetry(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.horizontalPadding),
            onRetryClick = { onAction(BookDetailsAction.RefreshAction) },
        )
    }
}
