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

/**
 * Titled section over a simple grid. The title and the grid get the same horizontalPadding, so
 * their left edges line up.
 */
@Composable
fun BooksSection(
    title: String,
    books: List<VolumeEntity>,
    onSelect: (VolumeEntity) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp
) = SectionHeader(title, horizontalPadding) {
    BookSimpleGrid(
        books = books,
        onSelect = onSelect,
        horizontalPadding = horizontalPadding
    )
}

/**
 * Same layout as BooksSection, but with the extended grid.
 */
@Composable
fun BooksSectionWithTitle(
    title: String,
    books: List<VolumeEntity>,
    onSelect: (VolumeEntity) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp
) = SectionHeader(title, horizontalPadding) {
    BookExtendedGrid(
        books = books,
        onSelect = onSelect,
        horizontalPadding = horizontalPadding
    )
}

/**
 * Horizontal row of book items. contentPadding insets the first and last items, while scrolled
 * items still reach the row's edges.
 */
@Composable
fun HorizontalBooksRow(
    books: List<VolumeEntity>,
    onSelect: (VolumeEntity) -> Unit,
    contentPadding: PaddingValues
) = BooksPagerContent(books, contentPadding) {
    BookItemContent(
        book = it,
        onSelect = onSelect
    )
}

/**
 * Same row as HorizontalBooksRow, but each book is shown as a simple card slot.
 */
@Composable
fun BooksPagerWithHeader(
    books: List<VolumeEntity>,
    onSelect: (VolumeEntity) -> Unit,
    contentPadding: PaddingValues
) = BooksPagerContent(books, contentPadding) {
    BookSimpleCardSlot(
        book = it,
        onSelect = onSelect
    )
}

@Composable
private fun SectionHeader(
    title: String,
    horizontalPadding: Dp,
    content: @Composable () -> Unit
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Only the title is padded here. The content applies horizontalPadding itself.
    TitledSection(title, Modifier.padding(horizontal = horizontalPadding))
    SpacingTokens.sectionSpacing.spacerHeight()
    content()
}

@Composable
private fun BooksPagerContent(
    books: List<VolumeEntity>,
    contentPadding: PaddingValues,
    content: @Composable (VolumeEntity) -> Unit
) {
    // The row content is rebuilt only when the list of books changes.
    val listContent: LazyListScope.() -> Unit = remember(books) {
        { items(books) { book -> content(book) } }
    }
    // spacedBy adds itemSpacing only between items, not before the first or after the last.
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        content = listContent
    )
}
