/*
 * Wraps ActionButtonBody so its content is drawn at an alpha chosen from the current content color
 * and theme. Each time it is invoked in composition it reads both again, so a theme change updates
 * the alpha.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.J_2
import androidx.compose.ui.graphics.luminance

class ActionButtonContent(
    private val model: ActionButtonModel,
    private val onClick: () -> Unit,
    private val color: J_2,
    private val text: String,
    private val contentDescription: String,
) {
    @Composable
    operator fun invoke() {
        val contentColorFor: Color = LocalContentColor.current

        // Check if it's Light or Dark
        val isLightColor: Boolean =
            if (MaterialTheme.colors.isLight) {
                // In a light theme a content color with luminance 0.8 counts as light and gets
                // alpha 1f, while 0.2 gets 0.87f. In a dark theme the test flips, so 0.2 gets 1f.
                contentColorFor.luminance() > 0.5
            } else {
                contentColorFor.luminance() < 0.5
            }

        // Calculate the alpha
        val contrastAlpha: Float = if (isLightColor) 1f else 0.87f
        CompositionLocalProvider(
            LocalContentAlpha provides contrastAlpha,
        ) {
            ActionButtonBody(
                model,
                onClick,
                color,
                text,
                contentDescription,
            )
        }
    }
}
