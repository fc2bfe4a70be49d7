package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable

/**
 * Composable content representing an empty placeholder.
 */
internal class EmptyContent {
    /**
     * Emits no UI, leaving the slot empty.
     */
    @Composable
    operator fun invoke() {
        // no-op
    }
}
