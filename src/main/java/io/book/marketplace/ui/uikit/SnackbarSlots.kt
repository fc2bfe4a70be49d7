/*
 * Supplies a host slot that renders each SnackbarData it receives as a default Material Snackbar,
 * and a content slot that shows PlaceholderWithText.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.SnackbarData
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import io.book.marketplace.ui.uikit.BookComponents.PlaceholderWithText

object SnackbarSlots {
    val snackbarHostSlot: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(snackbarData = snackbarData)
    }
    val snackbarContentSlot: @Composable () -> Unit = { PlaceholderWithText() }
}
