/*
 * Turns direction changes of a ScrollState into library actions, with true mapped to Back and
 * false to Retry, and suspends for as long as the direction flow is collected.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import androidx.compose.foundation.ScrollState
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.utils.ui.scrollDirectionFlow

internal suspend fun FinishedScrollEffect(
    scrollState: ScrollState,
    libraryActioner: (LibraryAction) -> Unit
) {
    scrollDirectionFlow(scrollState).collect { isGoingUp ->
        libraryActioner(
            if (isGoingUp) LibraryAction.Back else LibraryAction.Retry
        )
    }
}
