/*
 * Collects the scroll-direction flow of a column's ScrollState and passes each value to the
 * library actioner through ColumnScrollCollector.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.utils.ui.scrollDirectionFlow

@Composable
internal fun ColumnScrollEffect(
    columnScrollState: ScrollState,
    libraryActioner: (LibraryAction) -> Unit,
) {
    // The effect is keyed only on the scroll state, so a new state restarts collection, while the
    // actioner captured at launch stays in use until then.
    LaunchedEffect(columnScrollState) {
        scrollDirectionFlow(columnScrollState)
            .collect(ColumnScrollCollector(libraryActioner))
    }
}
