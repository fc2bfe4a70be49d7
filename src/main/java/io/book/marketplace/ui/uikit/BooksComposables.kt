/*
 * Builds book lists in two shapes: titled vertical sections that hold a grid of books, and
 * horizontal lazy rows with one slot per book. The public functions differ only in the book model
 * (BookSimple or BookExtended) and in the grid or slot builder they use. All layout goes through
 * the private SectionHeader or BooksPagerContent. Each builder is first called with its settings,
 * and the composable it returns is then invoked, with the current book in the case of row slots.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookSimple

/**
 * horizontalPadding is used twice: as the side padding of the title and as the grid's gridSpacing.
 * A null modifier falls back to the bare Modifier.
 */
@Composable
fun BooksSection(
    title: String,
    books: List<BookSimple>,
    onBookClick: (BookSimple) -> Unit,
    modifier: Modifier? = null,
    horizontalPadding: Dp
) = SectionHeader(title, horizontalPadding, modifier ?: Modifier) {
    // The grid builder returns a composable that is invoked at once, so the grid sits in the
    // column below the title and the spacer.
    BookSimpleGrid(
        books = books,
        onBookClick = onBookClick,
        gridSpacing = horizontalPadding
    )()
}

/**
 * Same layout as BooksSection, but for BookExtended items with the extended grid.
 */
@Composable
fun BooksSectionWithTitle(
    title: String,
    books: List<BookExtended>,
    onBookClick: (BookExtended) -> Unit,
    modifier: Modifier? = null,
    horizontalPadding: Dp
) = SectionHeader(title, horizontalPadding, modifier ?: Modifier) {
    BookExtendedGrid(
        books = books,
        onBookClick = onBookClick,
        gridSpacing = horizontalPadding
    )()
}

/**
 * Each book is rendered through a BookItemContent slot, and contentPadding goes to the LazyRow as
 * is.
 */
@Composable
fun HorizontalBooksRow(
    books: List<BookExtended>,
    onBookClick: (BookExtended) -> Unit,
    contentPadding: PaddingValues
) = BooksPagerContent(books, contentPadding) {
    BookItemContent(
        onBookClick = onBookClick
    )(it)
}

/**
 * Same row as HorizontalBooksRow, but each BookSimple is drawn by a BookSimpleCardSlot.
 */
@Composable
fun BooksPagerWithHeader(
    books: List<BookSimple>,
    onBookClick: (BookSimple) -> Unit,
    contentPadding: PaddingValues
) = BooksPagerContent(books, contentPadding) {
    BookSimpleCardSlot(
        onBookClick = onBookClick
    )(it)
}

/**
 * Stacks the title, a fixed gap of SpacingTokens.sectionSpacing and then the content, all top- and
 * start-aligned. Only the title gets horizontal padding here, so the content handles its own
 * spacing.
 */
@Composable
private fun SectionHeader(
    title: String,
    horizontalPadding: Dp,
    modifier: Modifier,
    content: @Composable () -> Unit
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    TitledSection(title, Modifier.padding(horizontal = horizontalPadding))
    spacerHeight(SpacingTokens.sectionSpacing)
    content()
}

/**
 * Generic over the book type, so both row variants share one LazyRow setup with items spaced by
 * SpacingTokens.itemSpacing.
 */
@Composable
private fun <T> BooksPagerContent(
    books: List<T>,
    contentPadding: PaddingValues,
    content: @Composable (T) -> Unit
) {
    // The row content is rebuilt only when the list of books changes.
    val listContent: LazyListScope.() -> Unit = remember(books) {
        { items(books) { book -> content(book) } }
    }
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        content = listContent
    )
}
