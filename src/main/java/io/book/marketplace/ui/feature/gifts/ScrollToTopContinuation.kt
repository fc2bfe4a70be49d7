package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspend effect that the gifts screen runs on its list state.
 */
internal class ScrollToTopContinuation(
    private val listState: LazyListState,
) {

    /**
     * Suspends the caller until listState.f() returns.
     */
    suspend operator fun invoke() {
        listState.f()
    }
}
