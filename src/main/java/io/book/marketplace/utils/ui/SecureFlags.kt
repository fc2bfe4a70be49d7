package io.book.marketplace.utils.ui

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

object SecureFlags {
    /**
     * Keeps FLAG_SECURE on the activity's window (no screenshots or recordings of the screen) from
     * construction until the effect is disposed.
     */
    class SecureFlagObserver(private val activity: Activity) : DisposableEffectResult {
        init {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        override fun dispose() {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
