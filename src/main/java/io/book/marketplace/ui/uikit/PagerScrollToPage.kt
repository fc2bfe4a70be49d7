/*
 * Jumps a pager straight to a given page without animation, suspending until the scroll is done.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
object PagerScrollToPage {
    suspend fun run(
        pagerState: PagerState,
        currentPosition: Int
    ) = pagerState.scrollToPage(currentPosition)
}
