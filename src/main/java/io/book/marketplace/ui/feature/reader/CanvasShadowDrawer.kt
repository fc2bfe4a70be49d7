/*
 * Covers the whole draw area with a half-transparent black layer, leaving one rounded rectangle
 * near the top-right edge clear. Its size and position come from radius, offset and the shared
 * inset token.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import app.reader.theme.SpacingTokens

class CanvasShadowDrawer(
    val radius: Dp,
    val offset: Dp
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The clear area is offset + inset wide and inset + radius tall. For example, width
            // 400px, offset 10px, inset 8px and radius 12px give left 348, right 366, top 8 and
            // bottom 28.
            val squarePath = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = size.width - offset.toPx() * 2 - SpacingTokens.inset.toPx() * 4,
                        top = SpacingTokens.inset.toPx(),
                        right = size.width - SpacingTokens.inset.toPx() * 3 - offset.toPx(),
                        bottom = SpacingTokens.inset.toPx() * 2 + radius.toPx(),
                        cornerRadius = CornerRadius(radius.toPx())
                    )
                )
            }
            // Dim everything except the rounded cut-out in the top-right corner
            clipPath(squarePath, ClipOp.Difference) {
                // The fill spans the full canvas, so the clip alone decides which part stays
                // clear.
                drawRect(
                    color = Color.Black.copy(alpha = 0.5f),
                    size = size
                )
            }
        }
    }
}
