/*
 * A draw callback that can be used wherever a (DrawScope) -> Unit is expected, and it draws
 * centered lines and a fill over the whole area.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasLineDrawer(
    private val lineColor: Color,
    private val fillColor: Color
): (DrawScope) -> Unit {
    /**
     * The shapes are drawn in order, so later ones paint over earlier ones. Positions come from
     * scope.size: for a 100x40 area, the horizontal line sits at y=20 and the vertical line at
     * x=50.
     */
    override fun invoke(scope: DrawScope) {
        // Horizontal line through the vertical center
        scope.drawLine(
            color = lineColor,
            start = Offset(0.0f, scope.size.height / 2),
            end = Offset(scope.size.width, scope.size.height / 2)
        )
        scope.drawRect(color = fillColor)
        // Vertical line through the horizontal center
        scope.drawLine(
            color = fillColor,
            start = Offset(scope.size.width / 2, 0.0f),
            end = Offset(scope.size.width / 2, scope.size.height)
        )
    }
}
