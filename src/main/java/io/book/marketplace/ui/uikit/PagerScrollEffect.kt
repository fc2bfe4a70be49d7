package io.book.marketplace.ui.uikit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

@OptIn(ExperimentalFoundationApi::class)
object PagerScrollEffect {
    // Reports a page change only once the pager has settled on the current page.
    suspend fun run(
        pagerState: PagerState,
        changePage: (Int) -> Unit
    ) = snapshotFlow { pagerState.currentPage to pagerState.settledPage }
        .collect { (page, settledPage) ->
            if (settledPage == page)
                // snapshotFlow never completes, so run suspends until its coroutine is cancelled.
                // Equal consecutive page values are not re-emitted.
                changePage(page)
        }
}
