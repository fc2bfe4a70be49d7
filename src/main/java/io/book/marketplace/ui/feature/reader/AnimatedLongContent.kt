/*
 * Shows a ReaderBookmarkButton fed with the current chapter's comments count, and renders nothing
 * while that count is null.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedLongContent(
    uiState: ReaderUiState,
    onEvent: (ReaderEvent) -> Unit
) {
    uiState.currentChapterCommentsCount?.let {
        ReaderBookmarkButton(
            currentChapterCommentsCount = it,
            onEvent = onEvent,
        )
    }
}
