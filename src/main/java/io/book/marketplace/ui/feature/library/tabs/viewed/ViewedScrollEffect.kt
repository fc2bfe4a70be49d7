/*
 * Collects the scroll flow for a lazy grid state and turns each Boolean it emits into a library
 * action; the call suspends for as long as the flow runs.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.foundation.lazy.grid.LazyGridState
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.utils.ui.lazyGridScrollDirectionFlow
import kotlinx.coroutines.flow.FlowCollector

suspend fun ViewedScrollEffect(scrollState: LazyGridState, libraryActioner: (LibraryAction) -> Unit) {
    lazyGridScrollDirectionFlow(scrollState).collect(ViewedScrollCollector(libraryActioner))
}

private class ViewedScrollCollector(
    private val libraryActioner: (LibraryAction) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(userScrollsEnabled: Boolean) {
        // true sends LibraryAction.Back, false sends LibraryAction.Retry.
        libraryActioner(if (userScrollsEnabled) LibraryAction.Back else LibraryAction.Retry)
    }
}
