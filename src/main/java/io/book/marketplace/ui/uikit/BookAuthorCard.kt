/*
 * Lays out a grid card as a column: a 3:4 cover with its labels filling the width, a title of up
 * to two lines, the author's name, and a row with views and score.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/** Cover over the title, the author's name, and the views and score of a book, for grids. */
@Composable
fun BookAuthorCard(
    title: String,
    coverUrl: String,
    viewsCount: Long,
    score: Float,
    authorName: String,
    labels: ImmutableList<LabelSource>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        BookCover(coverUrl, labels, Modifier.fillMaxWidth().aspectRatio(3f / 4f))
        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.subtitle2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Text(text = authorName, style = MaterialTheme.typography.caption, maxLines = 1)
        Row {
            // Views are shown as the raw number, without grouping.
            Text(text = viewsCount.toString(), style = MaterialTheme.typography.caption)
            // The two leading spaces are the only gap from the views count. The score is rounded
            // to one decimal in the default locale, so 4.27 shows as "  4.3".
            Text(text = String.format("  %.1f", score), style = MaterialTheme.typography.caption)
        }
    }
}
