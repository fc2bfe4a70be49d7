/*
 * Places ReaderTopAppBar at the top start of the enclosing Box. A back click reaches onEvent as
 * BackPressedEvent, and the other app bar events go to onEvent too.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun BoxScope.SlideInVisibilityContent(
    uiState: ReaderUiState,
    onEvent: (ReaderEvent) -> Unit
) {
    ReaderTopAppBar(
        uiState = uiState,
        onBackClick = { onEvent(ReaderEvent.BackPressedEvent) },
        onEvent = onEvent,
        modifier = Modifier.align(Alignment.TopStart)
    )
}
