/*
 * Collects the scroll-direction flow of a LazyGridState and passes each value to the library
 * actioner through LazyScrollCollector.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.utils.ui.lazyGridScrollDirectionFlow

@Composable
internal fun LazyScrollEffect(
    scrollState: LazyGridState,
    libraryActioner: (LibraryAction) -> Unit
) {
    // The effect is keyed only on the grid state, so a new state restarts collection, while the
    // actioner captured at launch stays in use until then.
    LaunchedEffect(scrollState) {
        lazyGridScrollDirectionFlow(scrollState)
            .collect(LazyScrollCollector(libraryActioner))
    }
}
