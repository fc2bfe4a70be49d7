/*
 * Implements a DrawScope lambda that converts its Dp inputs to whole pixels, builds one
 * pill-shaped rounded rectangle above the bottom edge, and paints a half-transparent black layer
 * everywhere outside it.
 */
package io.book.marketplace.ui.feature.reader.paywall.unlock

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import app.reader.theme.SpacingTokens

// Dims the whole canvas except a rounded cutout near the bottom-end corner.
internal class ChapterDividerDrawer(
    private val strokeWidth: Dp,
    private val rightInset: Dp,
    private val bottomInset: Dp
) : (DrawScope) -> Unit {

    /**
     * Runs on each draw pass, so every size is recomputed from the current canvas, and roundToPx
     * snaps each inset to an integer pixel count.
     */
    override operator fun invoke(drawScope: DrawScope) {
        val strokeWidthPx = drawScope.run { strokeWidth.roundToPx() }
        val rightInsetPx = drawScope.run { rightInset.roundToPx() }

        val path = Path()
        val bottomInsetPx = drawScope.run { bottomInset.roundToPx() }
        val bottomSpacingPx = drawScope.run { SpacingTokens.medium.roundToPx() }
        val xEnd = drawScope.size.width - bottomInsetPx
        val yEnd = drawScope.size.height - bottomSpacingPx

        // Example: a 400x300 canvas, rightInset 100, bottomInset 16, stroke 8 and 16px medium
        // spacing give left 284, top 276, right 384, bottom 284, and a 4px radius, which rounds
        // the 8px-high ends into semicircles.
        path.addRoundRect(
            RoundRect(
                left = drawScope.size.width - rightInsetPx - bottomInsetPx,
                top = yEnd - strokeWidthPx,
                right = xEnd,
                bottom = yEnd,
                cornerRadius = CornerRadius(strokeWidthPx / 2f)
            )
        )

        // ClipOp.Difference allows drawing only outside the path, so the full-size drawRect leaves
        // the rectangle uncovered.
        drawScope.clipPath(path, clipOp = ClipOp.Difference) {
            drawRect(
                color = Color.Black.copy(alpha = 0.5f),
                size = size
            )
        }
    }
}
