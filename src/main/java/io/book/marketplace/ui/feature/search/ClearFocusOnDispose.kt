package io.book.marketplace.ui.feature.search

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.o_2

/**
 * On dispose this calls s(false) on the held o_2.
 */
class ClearFocusOnDispose(
    private val focusState: o_2
) : DisposableEffectResult {
    override fun dispose() {
        focusState.s(false)
    }
}
