/*
 * Shows a chapter footer as one item of a lazy list by passing the footer component to
 * ChapterFooter, with horizontal padding taken from the spacing tokens.
 */
package io.book.marketplace.ui.feature.reader.scroll

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooter
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import app.reader.theme.SpacingTokens

@Composable
fun LazyItemScope.ChapterFooterItem(
    footerComponent: ChapterFooterComponentImpl
) {
    ChapterFooter(footerComponent, Modifier
        .padding(horizontal = SpacingTokens.horizontal)
    )
}
