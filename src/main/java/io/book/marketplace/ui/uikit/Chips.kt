package io.book.marketplace.ui.uikit

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.R
import io.book.marketplace.domain.feature.booktag.model.BookTag

/** Tag of a book as an unselected chip. */
@Composable
fun TagChip(tag: BookTag, onClick: () -> Unit) {
    SelectableChip(
        title = tag.title,
        selected = false,
        onClick = onClick,
        textStyle = MaterialTheme.typography.body2,
    )
}

/** Genre title in the primary colour, one line. */
@Composable
fun GenreLabel(title: String, modifier: Modifier?) {
    Text(
        text = title,
        modifier = modifier ?: Modifier,
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.caption,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A status line such as "completed", in the caption style. */
@Composable
fun StatusLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.caption,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** Book status: finished, or still being written. */
@Composable
fun StatusLabel(isCompleted: Boolean) {
    StatusLabel(stringResource(if (isCompleted) R.string.finished else R.string.book_continuing_msg))
}
