/*
 * Picks what fills the reader screen from the content state. It shows a centered spinner while
 * loading, a centered error placeholder whose retry sends RetryEvent, or the reader surface with
 * the current settings once content has arrived. The full-size Box gives the align modifiers a
 * screen-sized parent to center against.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.Dimens
import io.book.marketplace.ui.uikit.ErrorPlaceholder
import io.book.marketplace.ui.uikit.UiTokens

@Composable
internal fun ReaderContentBody(
    uiState: ReaderUiState,
    onEvent: (ReaderEvent) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Binding the subject to contentState lets the Content branch pass the smart-cast
        // ContentState.Content directly, without a second cast.
        when (val contentState = uiState.contentState) {
            ContentState.Loading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )

            // The placeholder takes the parent width up to the max token, and the horizontal
            // padding is applied inside that width rather than added to it.
            ContentState.Error -> ErrorPlaceholder(
                onRetryClick = { onEvent(ReaderEvent.RetryEvent) },
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = UiTokens.maxContentWidth)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding)
            )

            is ContentState.Content -> ReaderSurface(uiState.readerSettings, contentState, onEvent)
        }
    }
}
