/*
 * Draws the summary of the book held in a BookWithUserInfoState, padded with large horizontal
 * spacing. It is a slot composable that callers invoke.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.BookComponents.BookInfoSummary

class ContentSlot(val state: BookWithUserInfoState) {

    @Composable
    operator fun invoke() {
        BookInfoSummary(state.book, Modifier.padding(horizontal = SpacingTokens.large))
    }
}
