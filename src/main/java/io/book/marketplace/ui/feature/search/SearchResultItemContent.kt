/*
 * Renders a BookExtended as a BookDetail card with a plain title and user-specific attributes, and
 * sends BookClicked with the same book on click. It emits a medium spacer before the card and a
 * small width spacer after it into whatever layout the caller provides.
 */
package io.book.marketplace.ui.feature.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.BookDetail
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.userBookAttributes
import app.reader.theme.Dimens

/**
 * Unlike SearchResultItem, the title is never highlighted and no related tag is shown.
 */
@Composable
fun SearchResultItemContent(
    extended: BookExtended,
    onAction: (SearchAction) -> Unit
) {
    // Emitted ahead of the card so that consecutive cards in a list such as BookListItems are
    // separated.
    spacerHeight(Dimens.paddingMedium)

    BookDetail(
        title = AnnotatedString(extended.title),
        coverUrl = extended.coverUrl,
        description = extended.description,
        viewsCount = extended.viewsCount,
        score = extended.score,
        onClick = { onAction(SearchAction.BookClicked(extended)) },
        attributes = userBookAttributes(extended)
    )
    Spacer(modifier = Modifier.width(Dimens.paddingSmall))
}
