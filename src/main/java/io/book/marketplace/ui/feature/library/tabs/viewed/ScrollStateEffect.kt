/*
 * Turns each value from scrollDirectionFlow into a library action: true sends Back and false sends
 * Retry.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.utils.ui.scrollDirectionFlow

@Composable
internal fun ScrollStateEffect(scrollState: ScrollState, libraryActioner: (LibraryAction) -> Unit) {
    // Keyed on scrollState, so a new ScrollState object cancels the old collection and starts
    // collecting from the new one.
    LaunchedEffect(scrollState) {
        scrollDirectionFlow(scrollState).collect { scrollDirection ->
            if (scrollDirection) {
            libraryActioner(LibraryAction.Back)
            } else {
                libraryActioner(LibraryAction.Retry)
            }
        }
    }
}
