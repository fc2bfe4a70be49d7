/*
 * Wraps ActionCardContent and sets the content alpha that the card's text and icons use, based on
 * whether the theme is light and on the luminance of the current content color.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.luminance

@Composable
fun ActionCardThemed(
    onClick: () -> Unit,
    color: Brush,
    iconRes:Int,
    title:String,
    subtitle:String
) {
        // In a light theme, content with luminance above 0.5 gets full alpha and other content
        // gets 0.87. A dark theme flips the test, so black content (luminance 0) gets 1f there.
        CompositionLocalProvider(
            LocalContentAlpha provides
                if (MaterialTheme.colors.isLight)
                    if (LocalContentColor.current.luminance() > 0.5) 1f else 0.87f
                else {
                    if (LocalContentColor.current.luminance() < 0.5) 1f else 0.87f
                }
        )
        {
            ActionCardContent(onClick, color, iconRes, title, subtitle)
        }
}
