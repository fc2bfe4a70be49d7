/*
 * Builds the footer grid item, a LibraryActionButton titled with library_open_filter, with
 * horizontal padding plus extra space below.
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

internal fun ReadingFooterItem(actioner: (LibraryAction) -> Unit): @Composable LazyGridItemScope.() -> Unit = {
    LibraryActionButton(
        actionTitle = R.string.library_open_filter,
        modifier = Modifier
            .padding(horizontal = SpacingTokens.horizontalPadding)
            .padding(bottom = SpacingTokens.bottomPadding),
    ) {
        // The trailing lambda passed to LibraryActionButton sends OpenFilter to the actioner each
        // time it runs.
        actioner(LibraryAction.OpenFilter)
    }
}
