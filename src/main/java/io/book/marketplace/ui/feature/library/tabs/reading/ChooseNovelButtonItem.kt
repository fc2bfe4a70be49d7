/*
 * Builds the content of a lazy grid item that shows a LibraryActionButton; a click sends
 * OpenFilter to the actioner passed in.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.R
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.library.LibraryActionButton
import app.reader.theme.SpacingTokens

internal fun ChooseNovelButtonItem(
    actioner: (LibraryAction) -> Unit
): @Composable LazyGridItemScope.() -> Unit = {
    LibraryActionButton(
        titleRes = R.string.choose_novel,
        modifier = Modifier
            .padding(horizontal = SpacingTokens.horizontalPadding)
            .padding(
                bottom = SpacingTokens.bottomPadding
            ),
        onClick = { actioner(LibraryAction.OpenFilter) }
    )
}
