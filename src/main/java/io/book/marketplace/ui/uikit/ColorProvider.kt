package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface ColorProvider {
    /**
     * Reads the colour in composition, so it may follow the current theme.
     */
    @Composable
    fun provideColor(): Color
}
