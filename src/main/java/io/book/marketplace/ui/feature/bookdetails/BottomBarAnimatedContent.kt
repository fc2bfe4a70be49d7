/*
 * Composable content for an animated visibility block that shows the discount banner for the held
 * bottom bar state, ignoring the animation scope.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class BottomBarAnimatedContent(
    val state: BookDetailsItem.BottomBarHeaderState,
    val content: (BookDetailsAction) -> Unit,
) {
    @Composable
    operator fun invoke(p: AnimatedVisibilityScope) {
        DiscountBanner(state, content, null)
    }
}
