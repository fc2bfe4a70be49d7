/*
 * Icon button that, on tap, reports ShowSharePromptAction to the caller's handler and shows the
 * content supplied by BookDetailsComposables.share.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.AnimatedActionButton(
    onAction: (BookDetailsAction) -> Unit,
) {
    IconButton(
        onClick = { onAction(BookDetailsAction.ShowSharePromptAction) },
        content = BookDetailsComposables.share,
    )
}
