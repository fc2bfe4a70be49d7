/*
 * Renders button text, uppercased with the root locale so device language cannot change the
 * letters, and ellipsized rather than clipped when multiline is true.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import java.util.Locale

@Composable
fun ButtonLabel(label: String, multiline: Boolean, uppercase: Boolean) {
    Text(
            text = if (uppercase) label.uppercase(Locale.ROOT) else label,
            overflow = if (multiline) TextOverflow.Ellipsis else TextOverflow.Clip
    )
}
