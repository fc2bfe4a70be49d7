/*
 * Applies the same direction-to-action mapping as the ScrollState variant, but to a LazyGridState
 * and through a named FlowCollector instead of a lambda; the call suspends while the flow is
 * collected.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import androidx.compose.foundation.lazy.grid.LazyGridState
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.utils.ui.lazyGridScrollDirectionFlow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LazyGridScrollEffect(
    scrollState: LazyGridState,
    libraryActioner: (LibraryAction) -> Unit
) {
    lazyGridScrollDirectionFlow(scrollState).collect(
        LazyGridScrollCollector(libraryActioner)
    )
}

private class LazyGridScrollCollector(
    private val libraryActioner: (LibraryAction) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(isGoingUp: Boolean) {
        // A true emission sends Back and a false one sends Retry.
        libraryActioner(
            if (isGoingUp) LibraryAction.Back else LibraryAction.Retry
        )
    }
}
