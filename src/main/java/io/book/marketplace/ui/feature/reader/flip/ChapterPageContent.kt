/*
 * Draws one slot of the chapter pager. The index equal to pages.size is the extra trailing page
 * that FlipPagerState adds, and it shows the chapter footer. Every other index shows its text
 * page, with the chapter title above it on page 0 only. Because state.pages is read with !!, pages
 * must be loaded before this is composed.
 */
package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooter
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView
import app.reader.theme.SpacingTokens

@Composable
internal fun PagerScope.ChapterPageContent(
    state: ChapterFlipState,
    footer: ChapterFooterView,
    titleFontSize: TextUnit,
    textStyle: TextStyle,
    pageIndex: Int
) {
    Column(modifier = Modifier.fillMaxSize(1F)) {
        // With 5 text pages, indices 0 to 4 show text and index 5 shows the footer; a null pages
        // list throws here.
        if (pageIndex == state.pages!!.size) {
            ChapterFooter(component = footer, modifier = Modifier)
        } else {
            // The title is centred in a fixed ChapterHeaderHeight band and cut to three lines with
            // an ellipsis, so a long title cannot push the text down.
            if (pageIndex == 0) {
                Text(
                    modifier = Modifier.padding(horizontal = SpacingTokens.medium).height(ChapterHeaderHeight).wrapContentHeight().fillMaxWidth(1F),
                    text = state.chapterTitle,
                    fontSize = titleFontSize,
                    style = textStyle,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            // The body uses the reader settings, not textStyle, which here styles only the title.
            ReaderTextView(
                state.readerSettings,
                state.pages!![pageIndex],
                modifier = Modifier.fillMaxWidth(1F),
            )
        }
    }
}
