/*
 * Formats the viewer's chapter range as a plural string and shows it end-aligned in overline
 * style.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R
import io.book.marketplace.utils.ui.quantityString

@Composable
fun ReaderProgressText(
    state: WeeklyReaderState.Content.MyRatingState,
) {
    // Precondition: chapters must be a ChapterRange, because a SingleChapter makes this cast throw
    // ClassCastException.
    val progress = state.chapters as WeeklyReaderState.Content.MyRatingState.ChapterProgress.ChapterRange
    // start selects the plural form and also fills the first format argument; end fills the
    // second.
    val chapterCountText = quantityString(
        R.plurals.profile_read_chapters_range,
        progress.start, progress.start, progress.end,
    )
    Text(
        text = chapterCountText,
        style = MaterialTheme.typography.overline,
        textAlign = TextAlign.End,
    )
}
