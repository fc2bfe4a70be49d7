package io.book.marketplace.ui.feature.search

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager

/**
 * On dispose this clears the focus held by the focus manager, without forcing it.
 */
class ClearFocusOnDispose(
    private val focusState: FocusManager
) : DisposableEffectResult {
    override fun dispose() {
        focusState.clearFocus(false)
    }
}
