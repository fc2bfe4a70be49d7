/*
 * Holds the window, background drawable and light-bar flags saved by SideEffects, and on dispose
 * writes the drawable back before passing both flags to a controller picked by API level.
 */
package io.book.marketplace.ui.feature.reader

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

// Restores the saved window background and system bar appearance.
class WindowBackgroundEffect(
    private val window: Window,
    private val background: Drawable?,
    private val lightStatusBars: Boolean,
    private val lightNavigationBars: Boolean,
) : DisposableEffectResult {

    override fun dispose() {
        window.decorView.background = background

        val decorView = window.decorView
        val keyboardController = y0.w_2(decorView)
        // Branches are checked top down: SDK 35 and up, 30 to 34, 26 to 29, and anything below 26;
        // for example SDK 33 takes the second branch.
        val controller: y0.O_2.g_2 = when {
            Build.VERSION.SDK_INT >= 35 -> y0.O_2.f_2(window, keyboardController)
            Build.VERSION.SDK_INT >= 30 -> y0.O_2.d_2(window, keyboardController)
            Build.VERSION.SDK_INT >= 26 -> y0.O_2.c_2(window, keyboardController)
            else -> y0.O_2.b_2(window, keyboardController)
        }

        controller.e(lightStatusBars)
        controller.d(lightNavigationBars)
    }
}
