/*
 * Serves as a disposable effect body that paints the window's decor view with the given color and
 * picks bar icon appearance from its luminance. The old background and both appearance flags are
 * captured beforehand and handed to WindowBackgroundEffect, which is returned as the effect
 * result.
 */
package io.book.marketplace.ui.feature.reader

import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class WindowStatusBarEffect(
    val window: Window,
    val color: Color
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // These three reads must come before the writes below, or they would capture the new
        // values.
        val windowBackground = window.decorView.background
        val oldStatusIconsColors = WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars
        val oldNavigationBarColors = WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars
        window.decorView.background = ColorDrawable(color.toArgb())
        // Luminance runs from 0 for black to 1 for white, so a color at 0.5 or above sets both
        // light-appearance flags to true.
        val isDark = color.luminance() >= 0.5f
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = isDark
            isAppearanceLightNavigationBars = isDark
        }
        return WindowBackgroundEffect(window, windowBackground, oldStatusIconsColors, oldNavigationBarColors)
    }
}
