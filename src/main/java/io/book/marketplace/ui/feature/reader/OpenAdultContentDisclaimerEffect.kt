/*
 * Passes the book id and whether audio was requested to the adult-content disclaimer callback,
 * once for each pair of book id and view model.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.domain.common.model.BookId

@Composable
internal fun OpenAdultContentDisclaimerEffect(
    openAdultContentDisclaimer: (BookId, Boolean) -> Unit,
    bookId: BookId,
    viewModel: ReaderViewModel
) {
    LaunchedEffect(bookId, viewModel) {
        // The cast requires currentState to be a ReaderState, and the flag is read only when the
        // effect launches.
        val isAudioRequested =
            (viewModel.currentState as ReaderState).isAudioRequested
        openAdultContentDisclaimer(bookId, isAudioRequested)
    }
}
