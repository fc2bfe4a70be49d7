/*
 * Renders a link button with a transparent color whose click always sends the retry action to the
 * caller's handler.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.uikit.ButtonKit.LinkButton

@Composable
private fun ActionButtonContent2(
    onClick: (PromoAction) -> Unit
) {
    LinkButton(
        onClick = { onClick(PromoAction.Retry) },
        Color.Transparent
    )
}
