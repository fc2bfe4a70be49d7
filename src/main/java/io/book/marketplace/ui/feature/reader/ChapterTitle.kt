package io.book.marketplace.ui.feature.reader

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A chapter's title in the reader, a little larger than the text size the reader has chosen.
 */
@Composable
fun ChapterTitle(title: String, fontSize: Int) {
    Text(
        text = title,
        style = MaterialTheme.typography.h6,
        fontSize = (fontSize + 4).sp,
        fontWeight = FontWeight.Bold,
    )
}
