/*
 * Shows the reset notice, with visibility taken from the subscription flag.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.runtime.Composable

internal class EmptyStateItem(private val state: GiftsState) {

    @Composable
    operator fun invoke() = ResetNotice(visible = state.hasSubscription)
}
