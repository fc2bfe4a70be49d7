/*
 * Shows the chapter title as a lazy list item at the font size from the reader settings, padded
 * with the spacing tokens and filling the width.
 */
package io.book.marketplace.ui.feature.reader.scroll

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.feature.reader.ReaderTitleText
import app.reader.theme.SpacingTokens

@Composable
fun LazyItemScope.ChapterTitleItem(state: ChapterScrollState) {
    ReaderTitleText(
        text = state.chapterTitle,
        textSize = state.readerSettings.fontSize,
        modifier = Modifier.padding(
            SpacingTokens.horizontal,
            SpacingTokens.top,
            SpacingTokens.horizontal,
            SpacingTokens.bottom
        ).fillMaxWidth(1f)
    )
}
