/*
 * Draws a circular reading-progress ring around a book cover. drawCoverProgress picks a square
 * side from its constraints and stacks several layers in a centered Box. First comes the ring from
 * drawProgress, then a filled inner disc, then either the cover image or a plain placeholder
 * circle. Later children paint over earlier ones, so this order decides what stays visible. The
 * stroke width is derived from the same side length, so the whole ring scales together.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import percent.PercentRange

@Composable
private fun drawProgress(
    progress: PercentRange,
    backgroundColor: Color,
    foregroundColor: Color,
    size: Dp
) {
    // The stroke is 4% of the side, so a 100.dp box gives a 4.dp ring.
    val stroke = size.times(0.04f)

    // This full circle in the background color is the track; the indicator drawn next paints its
    // arc over the same circle.
    Surface(
        modifier = Modifier.fillMaxSize(fraction = 1f),
        shape = CircleShape,
        border = BorderStroke(
            color = backgroundColor,
            width = stroke
        ),
        content = {}
    )
    // CircularProgressIndicator reads progress as a fraction from 0 to 1.
    CircularProgressIndicator(
        progress = progress.value,
        modifier = Modifier.fillMaxSize(fraction = 1f),
        color = foregroundColor,
        strokeWidth = stroke
    )
}

@Composable
internal fun drawCoverProgress(
    progress: PercentRange,
    painter: Painter?,
    backgroundColor: Color,
    foregroundColor: Color,
    modifier: Modifier
) {
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The side is the smaller constraint, but never less than 24.dp. For example, 80×120 gives
        // 80.dp, while 10×10 gives 24.dp, which is larger than the given bounds.
        val size = max(24.dp, min(maxWidth, maxHeight))
        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.Center
        ) {
            drawProgress(
                progress = progress,
                backgroundColor = backgroundColor,
                foregroundColor = foregroundColor,
                size = size
            )
            // A disc at 85% of the side covers the middle and leaves only the outer band showing.
            // In a 100.dp box the disc is 85.dp, which leaves 7.5.dp on each side for the ring.
            Surface(
                modifier = Modifier.fillMaxSize(fraction = .85f),
                shape = CircleShape,
                color = backgroundColor,
                content = {}
            )
            // With no painter, a fixed 40.dp circle in onPrimary stands in, and it does not scale
            // with the side.
            if (painter == null)
                Surface(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(40.dp),
                    shape = CircleShape,
                    color = MaterialTheme.colors.onPrimary,
                    content = {}
                )
            else {
                // The cover takes 55% of the side, for example 55.dp in a 100.dp box.
                Image(
                    painter = painter,
                    modifier = Modifier.fillMaxSize(fraction = .55f),
                    contentDescription = null
                )
            }
        }
    }
}
