/*
 * Maps one BookExtended onto the shared BookDetail card. The title is wrapped in a plain
 * AnnotatedString and the attributes come from bookAttributes(). A click sends OpenBook carrying
 * this same book to onAction, which starts the route's navigation handshake.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.BookDetail
import io.book.marketplace.ui.uikit.bookAttributes

@Composable
internal fun BookCardContent(
    extended: BookExtended,
    onAction: (AuthorProfileAction) -> Unit,
) {
    BookDetail(
        title = AnnotatedString(extended.title),
        coverUrl = extended.coverUrl,
        description = extended.description,
        viewsCount = extended.viewsCount,
        score = extended.score,
        onClick = { onAction(AuthorProfileAction.OpenBook(extended)) },
        attributes = extended.bookAttributes(),
    )
}
