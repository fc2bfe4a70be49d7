/*
 * Compose effect result that sets the gallery picker's onPicked callback to null when the effect
 * is disposed.
 */
package io.book.marketplace.ui.feature.editprofile

import androidx.compose.runtime.DisposableEffectResult
import app.imagepicker.GalleryPicker

class ClearFirstOnDispose(private val galleryPicker: GalleryPicker) :
    DisposableEffectResult {
    override fun dispose() {
        galleryPicker.onPicked = null
    }

}
