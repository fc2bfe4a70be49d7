/*
 * Passed as a graphicsLayer block, it reads the pager's current page and offset fraction on each
 * call and sets one page's scaleX and scaleY between 0.85 and 1.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope

import kotlin.math.absoluteValue

import androidx.compose.ui.util.lerp

// Scales a pager page down the further it is from the current page
internal class PageUpdateFunction(
    private val pagerState: PagerState,
    private val page: Int,
) : Function1<GraphicsLayerScope, Unit> {

    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue

        // Page 3 with current page 2 at fraction 0.3: distance 0.7, scale 0.85 + 0.15 × 0.3 =
        // 0.895; distances of 1 or more clamp to 0.85.
        lerp(0.85f, 1f, 1f - pageOffset.coerceIn(0f, 1f)).also { scale ->
            graphicsLayer.scaleX = scale
            graphicsLayer.scaleY = scale
        }
    }
}
