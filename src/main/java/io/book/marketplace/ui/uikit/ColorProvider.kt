package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composer

interface ColorProvider {
    /**
     * Takes the Composer as a plain argument and returns the color as a Long.
     */
    fun provideColor(composer: Composer): Long
}
