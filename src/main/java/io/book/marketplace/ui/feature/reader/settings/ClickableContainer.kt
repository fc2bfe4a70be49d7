package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Wraps content in a layout node whose own modifier carries onClick, so a tap anywhere in the node
 * triggers it.
 */
internal fun ClickableContainer(
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
): @Composable () -> Unit = {
    // The click is on the box itself, so the node handles taps rather than content.
    Box(Modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center, content = content)
}
