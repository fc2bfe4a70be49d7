package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable

/**
 * Returns the same value on every composition, whatever the current theme.
 */
class ConstantColorProvider(
    private val color: Long
) : ColorProvider {
    @Composable
    override fun provideColor(): Long = color
}
