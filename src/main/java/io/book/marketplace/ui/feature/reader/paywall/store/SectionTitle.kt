/*
 * Renders a section heading as small overline text that is only as wide as its content, with 4dp
 * side padding and the theme's background color.
 */
package io.book.marketplace.ui.feature.reader.paywall.store

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SectionTitle(text: String) {
    Text(
        modifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = 4.dp),
        text = text,
        color = MaterialTheme.colors.background,
        style = MaterialTheme.typography.overline
    )
}
