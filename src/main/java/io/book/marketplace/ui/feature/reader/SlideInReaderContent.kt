/*
 * Runs ReaderSideEffects with the given state and event callback, adding no layout or state of its
 * own.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable

@Composable
internal fun SlideInReaderContent(
    uiState: ReaderUiState,
    onEvent: (ReaderEvent) -> Unit
) {
    ReaderSideEffects(
        uiState = uiState,
        onEvent = onEvent
    )
}
