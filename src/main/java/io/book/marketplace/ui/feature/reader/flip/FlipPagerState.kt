/*
 * Starts on currReadPage with no offset, so that value must be non-null. pages must also be
 * loaded, because pageCount reads pages!!.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.foundation.pager.PagerState

internal class FlipPagerState(
    state: ChapterFlipState,
    currReadPage: Int?
) : PagerState(
    currentPage = currReadPage!!,
    currentPageOffsetFraction = 0f,
) {
    //额外增加一页作为章节尽头的展示。
    override val pageCount: Int = state.pages!!.size + 1
}
