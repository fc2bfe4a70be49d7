/*
 * Icon button that, on tap, first reports BackAction to the caller's handler and then asks the
 * back-press dispatcher to handle a back press; when the dispatcher is null, only the action is
 * reported.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import io.book.marketplace.ui.feature.reader.ReaderComposableSingletons

@Composable
internal fun AnimatedVisibilityScope.AnimatedDismissButton(
    onAction: (BookDetailsAction) -> Unit,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
) {
    IconButton(
        onClick = {
            onAction(BookDetailsAction.BackAction)
            onBackPressedDispatcher?.onBackPressed()
        },
        content = ReaderComposableSingletons.backIconLambda,
    )
}
