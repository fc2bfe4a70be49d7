/*
 * Shows or hides content with a vertical slide of its own full height, where enabled picks the
 * edge it enters and leaves by.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedContainer(visible: Boolean, modifier: Modifier = Modifier, enabled: Boolean = false, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(visible = visible, modifier = modifier,
        enter = slideInVertically { if (enabled) -it else it },
        exit = slideOutVertically { if (enabled) -it else it },
        content = content)
}
