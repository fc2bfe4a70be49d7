/*
 * Shows TimerFromConfig with a click handler that ignores its argument, remembered so the same
 * lambda is reused on each recomposition.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DisabledActionTextContent (
    private val config: TimerConfig,
) {
@Composable
operator fun RowScope.invoke() {
    TimerFromConfig(config, onClick = remember { { _ -> } })
}
}
