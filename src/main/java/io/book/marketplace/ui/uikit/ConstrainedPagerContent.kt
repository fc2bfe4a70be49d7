/*
 * Shows books in a horizontal pager where the current page is PageItemWidth wide and centred, and
 * the neighbouring pages show in the side padding. Each page body is delegated to
 * BookPagerPageContent, which gets the same pageIndex, pagerState, list and callbacks plus the
 * page number.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.book.model.BookExtended

@Composable
fun BoxWithConstraintsScope.ConstrainedPagerContent(
    pageIndex: Int,
    pagerState: PagerState,
    pages: ArrayList<BookExtended?>,
    onNextPage: () -> Unit,
    onPageSelected: (Int) -> Unit
) {
    val itemWidth = PageItemWidth
    // Side padding that keeps a page of itemWidth centred in the available width
    val contentPadding = PaddingValues(
        horizontal = maxWidth / 2 - itemWidth / 2
    )
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = contentPadding,
        pageSize = PageSize.Fill
    ) { page ->
        with(BookPagerPageContent(pageIndex, pagerState, pages, onNextPage, onPageSelected)) { invoke(page) }
    }
}
