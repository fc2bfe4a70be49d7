/*
 * Supplies one colour, fixed at construction, on every provideColor call.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ConstantColorProvider(
    private val color: Color
) : ColorProvider {
    @Composable
    override fun provideColor(): Color = color
}
