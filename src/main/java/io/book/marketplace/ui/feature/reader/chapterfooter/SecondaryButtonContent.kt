/*
 * Lays out the next-chapter button's text as a centred column. A one-line label from
 * state.nextChapterLabelRes comes first in button style, followed by a one-line caption with
 * state.nextChapterTitle that appears only when that title is non-null.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun RowScope.SecondaryButtonContent(state: ChapterFooterState) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(state.nextChapterLabelRes),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
        // When nextChapterTitle is null, the button shows only the label; a long title is cut with
        // an ellipsis rather than growing the button.
        state.nextChapterTitle?.let { title ->
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
