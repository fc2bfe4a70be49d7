package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Slot content that renders the given string with [TimerText].
 */
@Composable
fun StringSlotContent(
    color: Color,
    style: TextStyle,
    maxLines: Int? ,
): @Composable (String) -> Unit = { text ->
    TimerText(text = text, modifier = Modifier, color = color, style = style, maxLines = maxLines)
}
