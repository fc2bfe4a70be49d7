/*
 * Builds the content of a lazy grid item for one reading-list book: it looks up the book by the
 * item index and renders it as a LibraryBookCard, and clicking the card opens that book.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.library.LibraryBookCard
import io.book.marketplace.ui.uikit.LabelSource
import io.book.marketplace.ui.uikit.userBookAttributes
import kotlinx.collections.immutable.toImmutableList
import app.reader.theme.SpacingTokens

internal fun ReadingBookItem(
    items: List<UserBookInfo>,
    actioner: (ReadingAction) -> Unit,
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    val userBookInfo = items[index]
    LibraryBookCard(
        title = userBookInfo.title,
        coverUrl = userBookInfo.coverUrl,
        progress = userBookInfo.progress,
        labels = userBookInfo.userBookAttributes().filterIsInstance<LabelSource.Layout4Label>().toImmutableList(),
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
        onClick = remember(actioner, userBookInfo) { OpenBookCallback(userBookInfo, actioner) },
    )
}
