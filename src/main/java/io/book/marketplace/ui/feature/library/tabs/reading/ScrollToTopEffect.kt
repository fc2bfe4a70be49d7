package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Returns a suspend lambda that jumps the grid to its first item without animation.
 */
internal fun ScrollToTopEffect(scrollState: LazyGridState): suspend () -> Unit = {
    scrollState.scrollToItem(0)
}
