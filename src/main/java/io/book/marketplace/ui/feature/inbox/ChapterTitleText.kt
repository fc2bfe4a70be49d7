/*
 * Shows an inbox item's chapter title as one caption-styled line, with an ellipsis for overflow;
 * InboxItemRow draws it with dimmed content alpha.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.domain.feature.inbox.model.InboxItem

@Composable
fun ChapterTitleText(item: InboxItem) {
    Text(
        text = item.chapter.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.caption,
    )
}
