package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

class ButtonSlot(val payload: Any?, val kind: Int) {

    // kind 0: title group action with payload as click handler; otherwise payload is the button label
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            // `payload` must be a `() -> Unit` when kind is 0 and a `String` otherwise. A
            // mismatched payload throws `ClassCastException`.
            0 -> TextButton(onClick = payload as () -> Unit, content = DiscoverSlots.titleActionContent)
            else -> Text(text = payload as String, overflow = TextOverflow.Clip)
        }
    }
}
