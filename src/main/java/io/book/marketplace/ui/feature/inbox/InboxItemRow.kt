/*
 * Lays out one inbox entry as a horizontal row: a small book cover, a text column that takes the
 * leftover width, and a trailing icon. The column stacks a label with an optional unread-replies
 * badge, then the book title, then the chapter title dimmed through ChapterTitleText.
 */
package io.book.marketplace.ui.feature.inbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import cover.CoverStyle
import io.book.marketplace.domain.feature.inbox.model.InboxItem
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.CountBadge
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun InboxItemRow(item: InboxItem) {
    Row(
        modifier = Modifier.padding(SpacingTokens.large),
    ) {
        // Cover keeps a 3:4 aspect ratio.
        val coverWidth = 36.dp
        BookCover(
            imageUrl = item.book.coverUrl,
            style = CoverStyle.Small,
            modifier = Modifier.size(DpSize(coverWidth, coverWidth * 4 / 3)),
            placeholderRes = 0,
        )
        spacerWidth(SpacingTokens.large)
        // A weight of 1 lets the text column fill the width left after the cover, spacers and
        // icon, so long titles get an ellipsis instead of pushing the icon off the row.
        Column(modifier = Modifier.weight(1f)) {
            Row {
                Text(
                    text = stringResource(2131886791),
                    style = MaterialTheme.typography.button,
                )
                spacerWidth(SpacingTokens.medium)
                // The badge appears only for a positive count; a count of zero hides it and leaves
                // only the spacer after the label.
                if (item.unreadRepliesCount > 0) {
                    CountBadge(
                        count = item.unreadRepliesCount,
                    )
                }
            }
            spacerHeight(SpacingTokens.medium)
            Text(
                text = item.book.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2,
            )
            spacerHeight(SpacingTokens.small)
            // Lowering the content alpha here draws the chapter title in the disabled tone, under
            // the book title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                ChapterTitleText(item)
            }
        }
        spacerWidth(SpacingTokens.large)
        // The icon is turned 180 degrees, centred vertically, tinted with the same disabled alpha
        // and given an empty content description.
        Icon(
            painter = painterResource(2131165468),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterVertically).rotate(180f),
            tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        )
    }
}
