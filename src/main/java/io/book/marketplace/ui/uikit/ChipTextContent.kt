/*
 * Draws a chip label as one centred line in a fixed 60 by 18 dp box, in the theme background
 * colour; LabelChip supplies the surrounding surface.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reader.theme.bodyTextStyle

/**
 * Composable content for chip text.
 */
internal class ChipTextContent(private val label: String) {
    @Composable
    operator fun invoke() {
        val typography = MaterialTheme.typography
        val textStyle = typography.bodyTextStyle
        // size fixes the box at TEXT_WIDTH by TEXT_HEIGHT dp, then wrapContentHeight lets the text
        // take its own height and centres it vertically inside those 18 dp instead of stretching
        // it.
        Text(
            text = label,
            modifier =
                Modifier
                    .size(
                        width = ChipDefaults.TEXT_WIDTH.dp,
                        height = ChipDefaults.TEXT_HEIGHT.dp
                    )
                    .wrapContentHeight(),
            color = MaterialTheme.colors.background,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}

private object ChipDefaults {
    const val TEXT_WIDTH = 60f
    const val TEXT_HEIGHT = 18f
}
