/*
 * Shows the author header for the currently selected book's details, forwarding its actions.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable

@Composable
fun ReviewsItem(
    details: BookDetailsScreenState,
    onAction: (BookDetailsAction) -> Unit,
) {
    AuthorHeader(
        author = details.getCurrentBooksDetailsState().author,
        onAction = onAction
    )
}
