/*
 * Draws an icon button in the top bar row that sends CommentsAction.Back when clicked.
 */
package io.book.marketplace.ui.feature.comments.comments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun RowScope.CommentsTopAppBar(
    onAction: (CommentsAction) -> Unit
) {
    // Keyed on onAction, so the click lambda is rebuilt only when the handler changes.
    val backAction = remember(onAction) { { onAction(CommentsAction.Back) } }
    IconButton(
        onClick = backAction,
        content = backIconContent
    )
}
