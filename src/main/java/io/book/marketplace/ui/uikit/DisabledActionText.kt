package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A row shown like a disabled action: its content is drawn at the disabled alpha and takes no
 * taps.
 */
@Composable
fun DisabledActionText(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, content = content)
    }
}
