/*
 * Turns a painter into composable content that shows it as an Icon whose default tint comes from
 * the LocalContentColor provided here.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class PainterContentLambda(
    private val contentColor: Color?,
    private val painter: Painter,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Falls back to the inherited content color when none is given
        CompositionLocalProvider(
            LocalContentColor provides Color(
                contentColor?.value ?: LocalContentColor.current.value
            )
        ) {
            Icon(painter = painter, contentDescription = null)
        }
    }
}
