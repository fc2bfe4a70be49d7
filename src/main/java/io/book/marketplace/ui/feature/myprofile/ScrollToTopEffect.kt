/*
 * Animates the scroll state back to position 0 and suspends until the animation finishes.
 */
package io.book.marketplace.ui.feature.myprofile

import androidx.compose.foundation.ScrollState

suspend fun ScrollToTopEffect(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
