/*
 * Shows a rated reader's chapter count as plain text in the theme's subtitle2 style.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ChaptersCountText(reader: WeeklyReaderState.Content.RatedUser) {
    Text(
        text = reader.user.chaptersCount.toString(),
        style = MaterialTheme.typography.subtitle2,
    )
}
