/*
 * Renders one search hit as a BookDetail card and colors the first case-insensitive match of the
 * query in the title with the theme's primary color. A click sends BookClicked with the hit's
 * book, and the related tag's title, when present, is shown as the card's tag.
 */
package io.book.marketplace.ui.feature.search

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import io.book.marketplace.domain.feature.search.model.BookSearch
import io.book.marketplace.ui.uikit.BookDetail
import io.book.marketplace.ui.uikit.bookAttributes

@Composable
fun SearchResultItem(
    search: BookSearch,
    query: String,
    onAction: (SearchAction) -> Unit
) {
    val title = search.data.title
    // Highlights the first case-insensitive match of the query in the title
    val start = title.indexOf(query, ignoreCase = true)
    // Example: for the title "Dune Messiah" and the query "mess", start is 5, so characters 5 up
    // to 9 ("Mess") are colored. An empty query matches at 0 and styles an empty range.
    val highlightedTitle = if (start < 0) {
        AnnotatedString(title)
    } else {
        buildAnnotatedString {
            append(title)
            addStyle(SpanStyle(color = MaterialTheme.colors.primary), start, start + query.length)
        }
    }

    BookDetail(
        title = highlightedTitle,
        coverUrl = search.data.coverUrl,
        description = search.data.description,
        viewsCount = search.data.viewsCount,
        score = search.data.score,
        onClick = { onAction(SearchAction.BookClicked(search.data)) },
        attributes = search.data.bookAttributes(),
        bookTag = search.relatedTag?.title
    )
}
