/*
 * Lays out a chapter's pages in a full-size HorizontalPager driven by a FlipPagerState, so the
 * page count includes the trailing footer page. Each slot delegates to ChapterPageContent with the
 * same state, footer and title styling. Medium spacing pads both sides and separates neighbouring
 * pages.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView
import app.reader.theme.SpacingTokens

@Composable
internal fun ChapterPager(
    pagerState: FlipPagerState,
    state: ChapterFlipState,
    footer: ChapterFooterView,
    titleFontSize: TextUnit,
    textStyle: TextStyle
) {
    HorizontalPager(
        modifier = Modifier.fillMaxSize(1F),
        contentPadding = PaddingValues(horizontal = SpacingTokens.medium),
        state = pagerState,
        flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            snapPositionalThreshold = 1f,
        ),
        pageSpacing = SpacingTokens.medium,
        pageContent = { pageIndex ->
            ChapterPageContent(state, footer, titleFontSize, textStyle, pageIndex)
        }
    )
}
