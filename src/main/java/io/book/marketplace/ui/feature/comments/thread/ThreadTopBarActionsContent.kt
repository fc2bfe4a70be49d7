/*
 * Draws a top-bar LinkButton, given Color.Transparent as its second argument, whose click sends
 * ThreadAction.Back to actioner.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.uikit.ButtonKit.LinkButton

@Composable
internal fun ThreadTopBarActionsContent(
    actioner: (ThreadAction) -> Unit
) {
    LinkButton(
        { actioner(ThreadAction.Back) },
        Color.Transparent
    )
}
