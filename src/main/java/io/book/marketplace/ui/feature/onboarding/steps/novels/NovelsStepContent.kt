/*
 * Renders an AccentLink whose click handler wraps onAction in a NavigationActionLambda; remember
 * keyed on onAction rebuilds that handler only when onAction itself changes.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.common.bookslist.NavigationActionLambda
import io.book.marketplace.ui.uikit.ButtonKit.AccentLink

@Composable
fun NovelsStepContent(onAction: (NovelsAction) -> Unit) {
    AccentLink(
        onClick =
            remember(onAction) {
                NavigationActionLambda(15, onAction)
            },
        0L,
    )
}
