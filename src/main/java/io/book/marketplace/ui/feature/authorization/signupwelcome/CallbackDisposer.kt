package io.book.marketplace.ui.feature.authorization.signupwelcome

import androidx.compose.runtime.DisposableEffectResult
import app.imagepicker.GalleryPicker

// Drops the picker's result callback when the effect leaves the composition
class CallbackDisposer(
    private val picker: GalleryPicker
) : DisposableEffectResult {
    /**
     * Afterwards the picker holds no reference to the view model.
     */
    override fun dispose() {
        picker.onPicked = null
    }
}
