/*
 * Dims a whole DrawScope with half-transparent black, leaving one rounded rectangle near the right
 * edge uncovered. On each invoke, the two offsets and SpacingTokens.indicatorInset are converted
 * to pixels with the scope's density.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import app.reader.theme.SpacingTokens

class CanvasOffsetDrawer(
	val startOffset: Dp,
	val endOffset: Dp,
) : (DrawScope) -> Unit {
	init {
		SpacingTokens.defaultSpacing
	}

	override fun invoke(elem: DrawScope) {
		val leftPx: Float = elem.run { startOffset.toPx() }
		val rightPx: Float = elem.run { endOffset.toPx() }
		val width: Dp = SpacingTokens.indicatorInset
		val widthPx: Float = elem.run { width.toPx() }
		val heightPx: Float = elem.run { width.toPx() }
		// For example, with width 300, start 8, end 16 and inset 4 (all px): left = 300−16−8 =
		// 276, top = 2, right = 298, bottom = 16, corner radius 8.
		val rect =
			RoundRect(
				left = (elem.size.width - rightPx) - heightPx * 2,
				top = widthPx / 2,
				right = elem.size.width - heightPx / 2,
				bottom = widthPx * 2 + leftPx,
				cornerRadius = CornerRadius(leftPx, leftPx),
			)
		val path = Path().apply { addRoundRect(rect) }

		// Dims everything outside the rounded highlight
		elem.clipPath(path, clipOp = ClipOp.Difference) {
			drawRect(color = Color.Black.copy(alpha = 0.5f), size = size)
		}
	}
}
