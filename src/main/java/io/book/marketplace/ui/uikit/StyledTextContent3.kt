/*
 * Builds a composable taking a string, which forwards it to TimerText with a fixed modifier, line
 * limit, color and style.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

fun StyledTextContent3(modifier: Modifier, maxLines: Int?, color: Color, style: TextStyle): @Composable (String) -> Unit =
    {
        TimerText(it, modifier, maxLines, color, style)
    }
