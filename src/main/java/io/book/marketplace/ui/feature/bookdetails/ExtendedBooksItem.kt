/*
 * Shows the list of extended books under a localized title after a section spacer, using
 * screen-size dependent horizontal padding and routing book taps to the screen.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.uikit.BooksSection
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun ExtendedBooksItem(
    books: List<BookExtended>,
    onAction: (BookDetailsAction) -> Unit,
) {
    spacerWidth(SpacingTokens.sectionSpacing)

    // Doubled on non-compact screens, the same rule as the other detail items.
    val bookImagePadding = if (ScreenSizeLocals.isNotCompact()) SpacingTokens.contentPadding * 2 else SpacingTokens.contentPadding

    BooksSection(
        title = stringResource(R.string.derivative_books),
        books = books,
        onBookClick = { bookId ->
            onAction.invoke(BookDetailsAction.BookIdAction(bookId))
        },
        null,
        horizontalPadding = bookImagePadding
    )
}
