/*
 * RowScope composable that emits nothing, used for empty row slots.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class EmptyScopeLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // no-op
    }
}
