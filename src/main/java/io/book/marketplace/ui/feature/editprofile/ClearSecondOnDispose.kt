/*
 * Compose effect result that sets the photo capture's onCaptured callback to null when the effect
 * is disposed.
 */
package io.book.marketplace.ui.feature.editprofile

import androidx.compose.runtime.DisposableEffectResult
import app.imagepicker.PhotoCapture

class ClearSecondOnDispose(private val photoCapture: PhotoCapture) :
    DisposableEffectResult {
    override fun dispose() {
        photoCapture.onCaptured = null
    }

}
