package io.book.marketplace.ui.uikit

import androidx.compose.runtime.Composable

/**
 * Provides an empty composable for default parameters.
 */
internal object EmptyContentHolder {
    /**
     * Held in an object so every default uses one lambda instance.
     */
    val emptyContent: @Composable () -> Unit = { EmptyContent()() }
}
