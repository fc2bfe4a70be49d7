/*
 * Renders an accent link that sends ReviewAction.Submit, with the click lambda remembered per
 * onAction so it stays stable across recompositions.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.uikit.ButtonKit.AccentLink

@Composable
fun ReviewSubmitButton(onAction: (ReviewAction) -> Unit) {
    AccentLink(onClick = remember(onAction) { { onAction(ReviewAction.Submit) } })
}
