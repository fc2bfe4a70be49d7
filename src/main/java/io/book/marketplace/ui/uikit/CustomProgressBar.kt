/*
 * Draws a determinate circular progress ring filling its box, with an icon centred inside it; ring
 * and icon share iconColor.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import percent.PercentRange

/**
 * A round progress ring filled to [progress] around [icon].
 */
@Composable
fun CustomProgressBar(
    progress: PercentRange,
    icon: Painter,
    iconColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // progress.value is passed straight to the indicator, which reads it as a fraction from 0
        // to 1. The ring has an 8dp stroke, with backgroundColor as the unfilled track.
        CircularProgressIndicator(
            progress = progress.value,
            modifier = Modifier.fillMaxSize(),
            color = iconColor,
            backgroundColor = backgroundColor,
            strokeWidth = 8.dp,
        )
        // The 32dp padding keeps the icon clear of the ring; with no content description it is
        // decorative.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.padding(32.dp), tint = iconColor)
    }
}
