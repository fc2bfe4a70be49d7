package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.compose.runtime.DisposableEffectResult
import app.imagepicker.PhotoCapture

// Drops the capture's result callback when the effect leaves the composition
class ListenerDisposer(
    private val capture: PhotoCapture
) : DisposableEffectResult {
    /**
     * Afterwards the capture holds no reference to the view model.
     */
    override fun dispose() {
        capture.onCaptured = null
    }
}
